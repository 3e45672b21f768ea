/*
 * Gives service-side code one place to get resource ids from. Four nested holders, one per
 * resource type (anim, color, drawable, string), each copy a field of the generated R class under
 * the vcat package with the same name. Nothing here runs or keeps state beyond these static ints:
 * callers read a field and pass the id to whatever resolves that type. Every field names its R
 * field exactly, so renaming or removing a resource breaks the build here rather than at run time.
 * Inside each holder, fields are sorted by lowercased name, with uppercase first on a tie.
 */
package service.vcat.smartro.com;

/** Names of the app resources used by the service side; each field aliases the generated R id. */
public final class ResourceIds {

    /**
     * The outer class only groups the holders. The private constructor stops anyone making an
     * instance, and no member needs one.
     */
    private ResourceIds() {
    }

    /**
     * Animation ids, from R.anim. Every id here is just an int, so the compiler cannot catch one
     * passed to a loader for colors or strings instead of animations.
     */
    public static final class AnimationIds {

        /**
         * Like every holder here, this one cannot be instantiated; the ids are read as
         * AnimationIds.enterAnimation and so on.
         */
        private AnimationIds() {
        }

        /**
         * The value is whatever the resource build assigned to R.anim.enterAnimation. Such ids can
         * change from one build to the next, so read them from here at run time rather than
         * storing them or comparing them with saved numbers.
         */
        public static final int enterAnimation = service.vcat.smartro.com.vcat.R.anim.enterAnimation;
        public static final int exitAnimation = service.vcat.smartro.com.vcat.R.anim.exitAnimation;
    }

    /**
     * Color ids from R.color. An id is not a color value: it must be resolved, for example with
     * ContextCompat.getColor, before use. Passing it where an ARGB int is expected gives a wrong
     * color with no error.
     */
    public static final class ColorIds {

        private ColorIds() {
        }

        public static final int backgroundColor = service.vcat.smartro.com.vcat.R.color.backgroundColor;
        public static final int button_text = service.vcat.smartro.com.vcat.R.color.button_text;
        public static final int cancel_text = service.vcat.smartro.com.vcat.R.color.cancel_text;
        /**
         * camelCase, snake_case and UPPER_CASE names sit side by side because each alias keeps its
         * resource's own name. Since the sort lowercases names, the COLOR_ entries fall between
         * cancel_text and confirm_text.
         */
        public static final int COLOR_BUTTON_PRESSED_TEXT = service.vcat.smartro.com.vcat.R.color.COLOR_BUTTON_PRESSED_TEXT;
        public static final int COLOR_BUTTON_TEXT = service.vcat.smartro.com.vcat.R.color.COLOR_BUTTON_TEXT;
        public static final int COLOR_BUTTON_TEXT_ALT = service.vcat.smartro.com.vcat.R.color.COLOR_BUTTON_TEXT_ALT;
        public static final int COLOR_DIALOG_LOWER = service.vcat.smartro.com.vcat.R.color.COLOR_DIALOG_LOWER;
        public static final int COLOR_DIALOG_UPPER = service.vcat.smartro.com.vcat.R.color.COLOR_DIALOG_UPPER;
        public static final int confirm_text = service.vcat.smartro.com.vcat.R.color.confirm_text;
        public static final int input_text = service.vcat.smartro.com.vcat.R.color.input_text;
        public static final int pad_background = service.vcat.smartro.com.vcat.R.color.pad_background;
        public static final int scanner_accent = service.vcat.smartro.com.vcat.R.color.scanner_accent;
        public static final int textColor = service.vcat.smartro.com.vcat.R.color.textColor;
    }

    /**
     * Drawable ids from R.drawable, resolved with a drawable loader such as
     * ContextCompat.getDrawable. The same int cannot stand in for a color or string id.
     */
    public static final class DrawableIds {

        private DrawableIds() {
        }

        public static final int button_bg = service.vcat.smartro.com.vcat.R.drawable.button_bg;
        public static final int confirm_button_bg = service.vcat.smartro.com.vcat.R.drawable.confirm_button_bg;
        public static final int DRAWABLE_BUTTON_ALT = service.vcat.smartro.com.vcat.R.drawable.DRAWABLE_BUTTON_ALT;
        public static final int DRAWABLE_BUTTON_NORMAL = service.vcat.smartro.com.vcat.R.drawable.DRAWABLE_BUTTON_NORMAL;
        public static final int DRAWABLE_BUTTON_PRESSED = service.vcat.smartro.com.vcat.R.drawable.DRAWABLE_BUTTON_PRESSED;
        /**
         * m1 is a drawable id and does not clash with string ids like m3 or m4: each lives in its
         * own nested class, so a caller writes DrawableIds.m1.
         */
        public static final int m1 = service.vcat.smartro.com.vcat.R.drawable.m1;
        public static final int panel_bg = service.vcat.smartro.com.vcat.R.drawable.panel_bg;
        public static final int splashLogo = service.vcat.smartro.com.vcat.R.drawable.splashLogo;
    }

    /**
     * String ids from R.string, resolved with Context.getString or Resources.getString. New
     * entries go in at their sorted place.
     */
    public static final class StringIds {

        private StringIds() {
        }

        /**
         * The letter-and-digit names are kept exactly as the resources spell them.
         */
        public static final int A3 = service.vcat.smartro.com.vcat.R.string.A3;
        public static final int A4 = service.vcat.smartro.com.vcat.R.string.A4;
        public static final int B3 = service.vcat.smartro.com.vcat.R.string.B3;
        public static final int B4 = service.vcat.smartro.com.vcat.R.string.B4;
        public static final int C2 = service.vcat.smartro.com.vcat.R.string.C2;
        public static final int C3 = service.vcat.smartro.com.vcat.R.string.C3;
        public static final int C4 = service.vcat.smartro.com.vcat.R.string.C4;
        /**
         * c4 and C4 are two separate resources and two separate fields, because Java names are
         * case-sensitive. Editing one leaves the other alone, and a caller using the wrong case
         * silently gets the other string. The same holds for every pair that differs only by case,
         * such as d4/D4, h3/H3 or z3/Z3.
         */
        public static final int c4 = service.vcat.smartro.com.vcat.R.string.c4;
        public static final int cancel = service.vcat.smartro.com.vcat.R.string.cancel;
        public static final int change_pay_type = service.vcat.smartro.com.vcat.R.string.change_pay_type;
        public static final int communicator_bluetooth = service.vcat.smartro.com.vcat.R.string.communicator_bluetooth;
        public static final int communicator_comport = service.vcat.smartro.com.vcat.R.string.communicator_comport;
        public static final int communicator_ethernet = service.vcat.smartro.com.vcat.R.string.communicator_ethernet;
        public static final int communicator_link = service.vcat.smartro.com.vcat.R.string.communicator_link;
        public static final int confirm = service.vcat.smartro.com.vcat.R.string.confirm;
        public static final int D2 = service.vcat.smartro.com.vcat.R.string.D2;
        public static final int D3 = service.vcat.smartro.com.vcat.R.string.D3;
        public static final int D4 = service.vcat.smartro.com.vcat.R.string.D4;
        public static final int d4 = service.vcat.smartro.com.vcat.R.string.d4;
        public static final int E2 = service.vcat.smartro.com.vcat.R.string.E2;
        public static final int E3 = service.vcat.smartro.com.vcat.R.string.E3;
        public static final int E4 = service.vcat.smartro.com.vcat.R.string.E4;
        public static final int e4 = service.vcat.smartro.com.vcat.R.string.e4;
        public static final int exitButton = service.vcat.smartro.com.vcat.R.string.exitButton;
        public static final int F3 = service.vcat.smartro.com.vcat.R.string.F3;
        public static final int F4 = service.vcat.smartro.com.vcat.R.string.F4;
        public static final int f4 = service.vcat.smartro.com.vcat.R.string.f4;
        public static final int G2 = service.vcat.smartro.com.vcat.R.string.G2;
        public static final int G3 = service.vcat.smartro.com.vcat.R.string.G3;
        public static final int G4 = service.vcat.smartro.com.vcat.R.string.G4;
        public static final int g4 = service.vcat.smartro.com.vcat.R.string.g4;
        public static final int grantPermissionMessage = service.vcat.smartro.com.vcat.R.string.grantPermissionMessage;
        public static final int H2 = service.vcat.smartro.com.vcat.R.string.H2;
        public static final int H3 = service.vcat.smartro.com.vcat.R.string.H3;
        /**
         * On a tie uppercase goes first, giving the order H3, h3, H4, h4. The lowercase twin
         * always sits right after its uppercase one.
         */
        public static final int h3 = service.vcat.smartro.com.vcat.R.string.h3;
        public static final int H4 = service.vcat.smartro.com.vcat.R.string.H4;
        public static final int h4 = service.vcat.smartro.com.vcat.R.string.h4;
        public static final int I3 = service.vcat.smartro.com.vcat.R.string.I3;
        public static final int I4 = service.vcat.smartro.com.vcat.R.string.I4;
        public static final int i4 = service.vcat.smartro.com.vcat.R.string.i4;
        public static final int J3 = service.vcat.smartro.com.vcat.R.string.J3;
        public static final int j3 = service.vcat.smartro.com.vcat.R.string.j3;
        public static final int J4 = service.vcat.smartro.com.vcat.R.string.J4;
        public static final int j4 = service.vcat.smartro.com.vcat.R.string.j4;
        public static final int K3 = service.vcat.smartro.com.vcat.R.string.K3;
        public static final int k3 = service.vcat.smartro.com.vcat.R.string.k3;
        public static final int k4 = service.vcat.smartro.com.vcat.R.string.k4;
        /**
         * The key_ entries sort after k4 because comparison goes character by character and '4'
         * comes before 'e'.
         */
        public static final int key_cancel = service.vcat.smartro.com.vcat.R.string.key_cancel;
        public static final int key_delete = service.vcat.smartro.com.vcat.R.string.key_delete;
        public static final int key_done = service.vcat.smartro.com.vcat.R.string.key_done;
        public static final int l3 = service.vcat.smartro.com.vcat.R.string.l3;
        public static final int L4 = service.vcat.smartro.com.vcat.R.string.L4;
        public static final int l4 = service.vcat.smartro.com.vcat.R.string.l4;
        public static final int M3 = service.vcat.smartro.com.vcat.R.string.M3;
        public static final int m3 = service.vcat.smartro.com.vcat.R.string.m3;
        public static final int M4 = service.vcat.smartro.com.vcat.R.string.M4;
        public static final int m4 = service.vcat.smartro.com.vcat.R.string.m4;
        public static final int msg_accessory_detached = service.vcat.smartro.com.vcat.R.string.msg_accessory_detached;
        public static final int msg_usb_device_detached = service.vcat.smartro.com.vcat.R.string.msg_usb_device_detached;
        public static final int n3 = service.vcat.smartro.com.vcat.R.string.n3;
        public static final int n4 = service.vcat.smartro.com.vcat.R.string.n4;
        public static final int number_title = service.vcat.smartro.com.vcat.R.string.number_title;
        public static final int O3 = service.vcat.smartro.com.vcat.R.string.O3;
        public static final int o4 = service.vcat.smartro.com.vcat.R.string.o4;
        public static final int overlayDeniedToast = service.vcat.smartro.com.vcat.R.string.overlayDeniedToast;
        public static final int p3 = service.vcat.smartro.com.vcat.R.string.p3;
        public static final int p4 = service.vcat.smartro.com.vcat.R.string.p4;
        public static final int pay_type_suffix = service.vcat.smartro.com.vcat.R.string.pay_type_suffix;
        public static final int permissionDeniedMessage = service.vcat.smartro.com.vcat.R.string.permissionDeniedMessage;
        public static final int permissionGuideText = service.vcat.smartro.com.vcat.R.string.permissionGuideText;
        public static final int pin_title = service.vcat.smartro.com.vcat.R.string.pin_title;
        public static final int Q1 = service.vcat.smartro.com.vcat.R.string.Q1;
        public static final int Q3 = service.vcat.smartro.com.vcat.R.string.Q3;
        public static final int q3 = service.vcat.smartro.com.vcat.R.string.q3;
        public static final int q4 = service.vcat.smartro.com.vcat.R.string.q4;
        public static final int R3 = service.vcat.smartro.com.vcat.R.string.R3;
        public static final int r3 = service.vcat.smartro.com.vcat.R.string.r3;
        public static final int r4 = service.vcat.smartro.com.vcat.R.string.r4;
        public static final int S3 = service.vcat.smartro.com.vcat.R.string.S3;
        public static final int s3 = service.vcat.smartro.com.vcat.R.string.s3;
        public static final int s4 = service.vcat.smartro.com.vcat.R.string.s4;
        public static final int scan_hint = service.vcat.smartro.com.vcat.R.string.scan_hint;
        public static final int scan_option = service.vcat.smartro.com.vcat.R.string.scan_option;
        public static final int settingsButton = service.vcat.smartro.com.vcat.R.string.settingsButton;
        public static final int sign_title = service.vcat.smartro.com.vcat.R.string.sign_title;
        /**
         * The STRING_BUTTON_ entries come after s4, the scan_ entries and sign_title because,
         * lowercased, "string" sorts after "sign".
         */
        public static final int STRING_BUTTON_PRIMARY = service.vcat.smartro.com.vcat.R.string.STRING_BUTTON_PRIMARY;
        public static final int STRING_BUTTON_SECONDARY = service.vcat.smartro.com.vcat.R.string.STRING_BUTTON_SECONDARY;
        public static final int T3 = service.vcat.smartro.com.vcat.R.string.T3;
        public static final int t4 = service.vcat.smartro.com.vcat.R.string.t4;
        public static final int U3 = service.vcat.smartro.com.vcat.R.string.U3;
        public static final int u3 = service.vcat.smartro.com.vcat.R.string.u3;
        /**
         * usb_device_detached sorts before usbAccessoryAttached because, lowercased, '_' comes
         * before any letter. msg_usb_device_detached above is a separate resource with its own id.
         */
        public static final int usb_device_detached = service.vcat.smartro.com.vcat.R.string.usb_device_detached;
        public static final int usbAccessoryAttached = service.vcat.smartro.com.vcat.R.string.usbAccessoryAttached;
        public static final int usbDeviceSupported = service.vcat.smartro.com.vcat.R.string.usbDeviceSupported;
        public static final int usbDeviceUnsupported = service.vcat.smartro.com.vcat.R.string.usbDeviceUnsupported;
        public static final int v3 = service.vcat.smartro.com.vcat.R.string.v3;
        public static final int v4 = service.vcat.smartro.com.vcat.R.string.v4;
        public static final int W3 = service.vcat.smartro.com.vcat.R.string.W3;
        public static final int w3 = service.vcat.smartro.com.vcat.R.string.w3;
        public static final int X3 = service.vcat.smartro.com.vcat.R.string.X3;
        public static final int x4 = service.vcat.smartro.com.vcat.R.string.x4;
        public static final int Y3 = service.vcat.smartro.com.vcat.R.string.Y3;
        public static final int y3 = service.vcat.smartro.com.vcat.R.string.y3;
        public static final int y4 = service.vcat.smartro.com.vcat.R.string.y4;
        public static final int Z3 = service.vcat.smartro.com.vcat.R.string.Z3;
        /**
         * Adding a string resource does not make it reachable here. A field must be added by hand,
         * with the same name as in R, at its sorted place.
         */
        public static final int z3 = service.vcat.smartro.com.vcat.R.string.z3;
    }
}
