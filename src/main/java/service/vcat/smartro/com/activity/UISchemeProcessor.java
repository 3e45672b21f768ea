/*
 * A splash screen that shows a logo for half a second and then finishes, handing the caller a
 * result with code 100 and the extra "result" set to "0000". The back key is swallowed, so only
 * the timer ends the screen. Entry and exit both use the same pair of transition animations.
 */
package service.vcat.smartro.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import service.vcat.smartro.com.ResourceIds;
import service.vcat.smartro.com.utility.ViewUtils;

public class UISchemeProcessor extends BaseActivity {
    @Override
    protected void initViews() {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
            ImageView logoImage = new ImageView(UISchemeProcessor.this);
            LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(400, UISchemeProcessor.this), ViewUtils.dpToPx(58, UISchemeProcessor.this));
            logoParams.topMargin = ViewUtils.dpToPx(300, UISchemeProcessor.this);
            logoParams.bottomMargin = ViewUtils.dpToPx(10, UISchemeProcessor.this);
            logoParams.leftMargin = ViewUtils.dpToPx(10, UISchemeProcessor.this);
            logoParams.rightMargin = ViewUtils.dpToPx(10, UISchemeProcessor.this);
            logoImage.setLayoutParams(logoParams);
            logoImage.setImageResource(ResourceIds.DrawableIds.splashLogo);
            logoImage.setAdjustViewBounds(true);
            layout.addView(logoImage);
        addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // With interval and total both 500 ms, onFinish fires once after half a second.
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent intent = new Intent();
                intent.putExtra("result", "0000");
                // The code is 100 rather than Activity.RESULT_OK, so the caller receives a custom
                // result code.
                setResult(100, intent);
                UISchemeProcessor.this.finish();
                // Called right after finish() so the exit uses the same animations as the entry
                // set in onCreate.
                UISchemeProcessor.this.overridePendingTransition(ResourceIds.AnimationIds.enterAnimation,
                        ResourceIds.AnimationIds.exitAnimation);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Do not go back.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(ResourceIds.AnimationIds.enterAnimation,
                ResourceIds.AnimationIds.exitAnimation);

        initViews();
    }
}
