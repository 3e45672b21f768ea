/*
 * Hosts the app's main screen: a bottom navigation bar built from NavItem, a fragment container,
 * and a bound remote service that fragments use to run requests. onCreate builds the menu from
 * getNavItems() and shows the first item's fragment. onStart binds the service and shows a loading
 * dialog until onServiceConnected stores the binder in remoteService. Fragments receive this
 * activity through setUiCore and call sendRequest, requestWithCallback or sendToService, which all
 * return silently while remoteService is null. NFC foreground dispatch is set up in onCreate and
 * toggled in onResume and onPause, so tags reach this activity while it is in front.
 */
package service.vcat.smartro.com.vcat.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;

import service.vcat.smartro.com.vcat.RemoteCallback;
import service.vcat.smartro.com.vcat.RemoteService;
import service.vcat.smartro.com.vcat.ui.dialog.ProgressDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

/**
 * 메인 액티비티
 */
public class UICore extends androidx.appcompat.app.AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
	
	// 원격 서비스 커넥션
	private ServiceConnection serviceConnection = null;

	// 원격 서비스
	private RemoteService remoteService = null;
	
	// 로딩 다이얼로그
	private ProgressDialog loadingDialog = null;
	
	// 뒤로가기 눌렀을 경우 처리 플래그
	protected boolean exitRequested = false;

	// 현재 화면 유형
	protected NavItem currentItem = null;
	
	// NFC 관련
	NfcAdapter nfcAdapter = null;
    /**
     * Built by initNfc, which sets nfcAdapter only when the device has NFC and the filter was
     * built; otherwise nfcAdapter stays null and both NFC toggle methods do nothing.
     */
    PendingIntent nfcPendingIntent;
    IntentFilter[] nfcIntentFilters;
    String[][] nfcTechLists;
    /**
     * Tracks whether foreground dispatch is active, so a repeated enable or disable call does not
     * run twice.
     */
    boolean nfcForegroundEnabled = false;

	/**
	 * Android requires foreground dispatch to be disabled in onPause, so it is switched off here,
	 * ahead of super.onPause().
	 */
	@Override
	public void onPause() {
		// NFC 포그라운드 비활성화
		disableNfcForeground();

		super.onPause();
	}
	
	/**
	 * Re-enables dispatch on every return to the foreground.
	 */
	@Override
	public void onResume() {
		// NFC 포그라운드 활성화
		enableNfcForeground();
		
		super.onResume();
	}
    
	
	// 네비게이션 아이템 열거형 정의 
	public enum NavItem {
		// 네비게이션 아이템 정의
		ITEM_NAV_SERVICE		(100, ResourceIds.StringIds.nav_service, ResourceIds.DrawableRes.ic_nav_service, MainMenuFragment.class), 
		/**
		 * The first argument is also the menu item id. onCreate adds items with it and
		 * onNavigationItemSelected maps a tapped id back by comparing it, so values must stay
		 * unique across constants. Declaration order is not value order.
		 */
		ITEM_NAV_SERVICE_SETTING(200, ResourceIds.StringIds.nav_service_setting, ResourceIds.DrawableRes.ic_nav_service_setting, CommSettingFragment.class),
		ITEM_NAV_SERVICE_CHECK	(500, ResourceIds.StringIds.nav_service_check, ResourceIds.DrawableRes.ic_nav_service_check, DiagnosticCheckFragment.class),
		ITEM_NAV_SERVICE_DAEMON	(600, ResourceIds.StringIds.nav_service_daemon, ResourceIds.DrawableRes.ic_nav_service_daemon, DaemonManageFragment.class),
		/**
		 * The two payment items are not in navItems, so the bar never shows them.
		 * onNavigationItemSelected still scans all of values(), so an id of 300 or 400 would
		 * resolve.
		 */
		ITEM_NAV_PAYMENT		(300, ResourceIds.StringIds.nav_payment, ResourceIds.DrawableRes.ic_nav_payment, PaymentMenuFragment.class),
		ITEM_NAV_PAYMENT_SETTING(400, ResourceIds.StringIds.nav_payment_setting, ResourceIds.DrawableRes.ic_nav_payment_setting, PaymentSettingFragment.class);
		
		// 메뉴 값
		private final int m_iValue;
		// 메뉴 캡션 리소스 ID
		private final int m_iCaptionRes;
		// 메뉴 이미지 리소스 ID
		private final int m_iIconRes;
		
		// 프래그먼트 클래스
		private final Class<? extends ItemListFragment> m_clsFragment;
		
		/**생성자
		 */
		private NavItem(int iValue, int iCaptionRes, int iIconRes, Class<? extends ItemListFragment> clsFragment) {
			m_iValue = iValue;
			m_iCaptionRes = iCaptionRes;
			m_iIconRes = iIconRes;
			m_clsFragment = clsFragment;
		}
		
		/**메뉴 캡션 리소스 ID 반환
		 */
		public int getCaptionRes() {
			return m_iCaptionRes;
		}
		
		/**메뉴 이미지 리소스 ID 반환
		 */
		public int getIconRes() {
			return m_iIconRes;
		}
		
		/**메뉴 값 반환
		 */
		public int getValue() {
			return m_iValue;
		}
		
		/**화면 반환
		 */
		public ItemListFragment createFragment() {
			try {
				// Reflection needs a public no-argument constructor on each fragment class. Any
				// failure is logged and null is returned, and commitFragment then ignores it,
				// leaving the current screen in place.
				return m_clsFragment.newInstance();
			} catch(Exception e) {
				LogUtil.logException(e);
			}
			
			return null;
		}
	};
	
	// 네비게이션 아이템 목록 
	private final NavItem[] navItems = {
			NavItem.ITEM_NAV_SERVICE, 
			NavItem.ITEM_NAV_SERVICE_SETTING,
			NavItem.ITEM_NAV_SERVICE_DAEMON, 
			NavItem.ITEM_NAV_SERVICE_CHECK
	};
	
	/**NFC 포그라운드 활성화
	 */
	private void enableNfcForeground() {
		if(nfcAdapter != null && nfcForegroundEnabled == false) {
			// Null filters and tech lists act as a wildcard, so every discovered tag is delivered
			// to this activity through nfcPendingIntent.
			nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, null, null);
			nfcForegroundEnabled = true;
		}
	}
	
	/**NFC 포그라운드 비활성화
	 */
	private void disableNfcForeground() {
		if(nfcAdapter != null && nfcForegroundEnabled == true) {
			nfcAdapter.disableForegroundDispatch(this);
			nfcForegroundEnabled = false;
		}
	}

	/**메시지박스 표시
	 */
	private void showAlertDialog(String sContent) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			builder.setMessage(sContent);
			builder.setNegativeButton(getString(ResourceIds.StringIds.dialog_confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// The confirm button also closes any loading dialog. This is how the
					// connecting dialog goes away after a disconnect alert.
					dialog.dismiss();
					dismissLoadingDialog();
				}
			});

			builder.show();
			
		} catch(Exception e) {
			LogUtil.logException(e);
		}
	}
	
	/**로딩 다이얼로그 표시
	 */
	private void showLoadingDialog(String sMessage) {
		
		// Closing the previous dialog first keeps at most one loading dialog referenced in
		// loadingDialog.
		dismissLoadingDialog();
		
		try {
			loadingDialog = new ProgressDialog(this, sMessage);
			loadingDialog.setCloseButtonVisible(false);
			loadingDialog.show();
		} catch(Exception e) {
			LogUtil.logException(e);
		}
	}
	
	/**로딩 다이얼로그 종료
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**원격 서비스 바인드
	 */
	private void bindRemoteService() {
		// The action plus setPackage makes this an explicit service intent, which bindService
		// requires on modern Android.
		Intent intent = new Intent("smartro.vcat.action");
		intent.setPackage("service.vcat.smartro.com.vcat");
		
		// The dialog covers the wait for onServiceConnected. If a dialog already exists, it is
		// shown again rather than replaced.
		if (remoteService == null) {
			if (loadingDialog == null) {
				showLoadingDialog(getString(ResourceIds.StringIds.msg_service_connecting));
			} else {
				// Progress Dialog 표시
				loadingDialog.show();
			}
		}

		// The connection is created and bound only once per activity instance. Later onStart calls
		// see it non-null and only re-show the dialog, relying on the existing BIND_AUTO_CREATE
		// binding to reconnect.
		if (serviceConnection == null) {
			serviceConnection = new ServiceConnection()	{
				
				@Override
				public void onServiceDisconnected(ComponentName name) {
					// 서비스 연결 끊김 메시지 표시
					showServiceDisconnected();

					// Clearing remoteService makes every send method return early until the
					// service reconnects.
					remoteService = null;
				}

				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					// 서비스에 연결된 경우
					if(remoteService == null) {
						// The null check drops a repeated connect callback while a binder is held.
						// A reconnect after onServiceDisconnected passes, because that callback
						// cleared the field.
						remoteService = RemoteService.Stub.asInterface(service);
						
						dismissLoadingDialog();
						
						// 서비스 연결 성공 메시지 
						showServiceConnected();
					}
				}
			};
				
			try {
				bindService(intent, serviceConnection, BIND_AUTO_CREATE);
			} catch (Exception e) {
				LogUtil.logException(e);
			}
		}
	}

	/**NFC 초기화
	 */
	private void initNfc() {
		if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
			// 태그 발견 시 태그 이벤트 처리할 수 있도록 Intent 
			Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// addDataType can only throw for a malformed type. In that case serviceFilterFlag
			// stays false and all NFC setup is skipped, leaving nfcAdapter null.
			final IntentFilter serviceFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
			boolean serviceFilterFlag = false;
			try {
				serviceFilter.addDataType("*/*");
				serviceFilterFlag = true;
			} catch (IntentFilter.MalformedMimeTypeException e) {
				e.printStackTrace();
			}
			
	        if(serviceFilterFlag) {
	            // NFC 태그가 감지된 경우 현재 액티비티에서 처리할 수 있도록 ACTION_TECH_DISCOVERED 의 인텐트와 연계
	            int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
	            // FLAG_MUTABLE lets the system fill tag extras into the intent. The intent carries
	            // SINGLE_TOP, so a tag reaches the running instance instead of starting a new one.
	            nfcPendingIntent = PendingIntent.getActivity(this, 0, intent, pendingFlags);

	            nfcIntentFilters = new IntentFilter[] { serviceFilter };
		
		        // 처리할 NFC 태그 기술 목록
		        nfcTechLists = new String[][] {
		                { IsoDep.class.getName() },
		                { Ndef.class.getName() },
		                { MifareUltralight.class.getName() },
		                { NdefFormatable.class.getName() },
		                { NfcA.class.getName() },
		                { NfcB.class.getName() },
		                { NfcF.class.getName() },
		                { NfcV.class.getName() },
		                { MifareClassic.class.getName() },
		        };
		
	            // Assigned last, after the pending intent exists, because enableNfcForeground
	            // treats a non-null adapter as ready. getDefaultAdapter can itself return null.
	            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
	        }
		}
	}
	
	/**
	 * Both branches replace the fragment in fragment_container. With bReplace false, the
	 * transaction is also pushed on the back stack under fragment.toString(), so Back returns to
	 * the previous screen. bPopBack first queues a pop of the top entry, so pop-then-add swaps the
	 * top screen instead of deepening the stack. A null fragment only resets the exit flag.
	 */
	public void commitFragment(ItemListFragment fragment, boolean bPopBack, boolean bReplace) {
		// 뒤로가기 버튼 처리 무시
		exitRequested = false;

		if(fragment != null) {
			try {
				// UI 코어 지정
				fragment.setUiCore(this);

				if(bPopBack == true) {
					// 백스택 처리
					getSupportFragmentManager().popBackStack();
				}

				if(bReplace == true) {
					// 프래그먼트 전환
					getSupportFragmentManager().beginTransaction().replace(ResourceIds.IdRes.fragment_container, fragment).commit();
				} else {
					// 프래그먼트 추가
					getSupportFragmentManager().beginTransaction().replace(ResourceIds.IdRes.fragment_container, fragment).addToBackStack(fragment.toString()).commit();
				}
			} catch (Exception e) {
				LogUtil.logException(e);
			}
		}
	}
	
	/**서비스에 명령 전송
	 */
	public void sendToService(JSONObject msg) {
		// Fire-and-forget: the JSON goes to postExtraData as a string with no callback, and calls
		// made before the service connects are dropped.
		try {
			if (remoteService == null) {
				return;
			}
			
			if (msg != null) {
				remoteService.postExtraData(msg.toString());
			}
		} catch(Exception e) {
			LogUtil.logException(e);
		}
	}
	
	protected void showServiceDisconnected() {
		showAlertDialog(getString(ResourceIds.StringIds.msg_service_disconnected));
	}

	protected void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	protected void showServiceConnected() {
		showToast(getString(ResourceIds.StringIds.msg_service_connected));
	}

	/**BottomNavigationView 아이템 선택 처리
	 */
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {

		// 선택된 메뉴에 해당하는 아이템 검색
		for(NavItem navItem: NavItem.values()) {
			
			if(navItem.getValue() == item.getItemId()) {
				currentItem = navItem;
				
				// 프래그먼트 표시
				if (hasBackStackEntries())	getSupportFragmentManager().popBackStack();
				// Pops only the top back-stack entry, then replaces without stacking, so deeper
				// entries opened by openFragment can remain below.
				commitFragment(navItem.createFragment(), false, true);
				
				break;
			}
		}

		
		// 뒤로가기 버튼 처리 무시
		exitRequested = false;
		
        // Returning true, even when no item matched, still marks the tapped item as selected.
        return true;
	}

	public interface JsonCallback {
		void onResponse(JSONObject response) throws Exception;
	}
	
	/**
	 * The service sends its final answer through onFailure and its interim events through
	 * onSuccess, so the callback, passed as the failure handler, gets the final answer only.
	 */
	public void requestWithCallback(JSONObject msg, JsonCallback callback)	{
		sendRequest(msg, null, callback);
	}
	
	@Override
	public void onBackPressed() {
		// With back-stack entries, Back pops one as usual. The double-press exit applies only on
		// the root screen.
		if(hasBackStackEntries() == true) {
			super.onBackPressed();
		} else {
			// 종료 처리
			if(exitRequested == true) {
				exitRequested = false;
				
				// 액티비티 종료
				showToast(getString(ResourceIds.StringIds.msg_app_exit));
				
				finish();
			} else {
				// 종료 확인 요청
				exitRequested = true;
				
				showToast(getString(ResourceIds.StringIds.msg_back_again_to_exit));

				// Interval and total are both 1500 ms, so only onFinish matters. For example,
				// presses at 0 ms and 1000 ms finish the activity, while presses at 0 ms and 2000
				// ms only show the prompt again.
				new CountDownTimer(1500, 1500) {
					
					@Override
					public void onTick(long millisUntilFinished) {
					}
					
					@Override
					public void onFinish() {
						exitRequested = false;
					}
				}.start();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 메인 Fragment 설정
		setContentView(ResourceIds.LayoutRes.activity_ui_core);

		// UI 아이템 목록 설정
		if(currentItem == null) {
			// A freshly created activity has currentItem null, so the first entry of
			// getNavItems(), ITEM_NAV_SERVICE, is shown.
			currentItem = getNavItems()[0];
		}
		
		// 현재 UI 재설정
		Menu bottomMenu = ((BottomNavigationView)findViewById(ResourceIds.IdRes.bottom_navigation)).getMenu();
		
		for(NavItem navItem: getNavItems()) {
			// Each item uses its NavItem value as the menu id, which onNavigationItemSelected
			// relies on.
			bottomMenu.add(0, navItem.getValue(), 0, getString(navItem.getCaptionRes())).setIcon(navItem.getIconRes());
		}
		
		(((BottomNavigationView)findViewById(ResourceIds.IdRes.bottom_navigation))	).setOnNavigationItemSelectedListener(this);
		
		// Replaces without stacking, so the start screen is the back-stack root and Back there
		// triggers the exit prompt.
		commitFragment(currentItem.createFragment(), false, true);

		// NFC 초기화
		initNfc();
	}
	
	@Override
	protected void onDestroy() {
		try {
			// Any exception from dismissing or unbinding is logged, so super.onDestroy() still
			// runs.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		
			unbindService(serviceConnection);
		} catch (Exception e) {
			LogUtil.logException(e);
		}
		
		exitRequested = false;
		
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// 원격 서비스 바인드
		if(remoteService == null) {
			// Runs on every start, not only the first, so the connecting dialog reappears whenever
			// the service is still unbound.
			bindRemoteService();
		}
	}
	
	/**원격 서비스에 명령 전송
	 * 
	 * @param msg
	 * @param successCallback
	 * @param failureCallback
	 */
	public void sendRequest(JSONObject msg, final JsonCallback successCallback, final JsonCallback failureCallback) {
		try {
			// With no service, the request is dropped and neither callback fires.
			if (remoteService == null) {
				return;
			}
			
			// On API 23+ devices with NFC, a missing NFC permission triggers a request with code
			// 100 and this request is abandoned; the caller must send it again after the grant.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// NFC 권한 사용 가능 상태 체크
				if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
					// NFC 권한 허용 여부
					if(androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.NFC) != PackageManager.PERMISSION_GRANTED) {
						// NFC 권한 요청
						requestPermissions(new String[] {Manifest.permission.NFC}, 100);
						return;
					}
				}
			}
			
			// Adds two fields to the caller's JSONObject in place. A null msg throws here, and the
			// exception is only logged.
			msg.put("vcat-info", VcatConfig.getString(VcatConfig.ConfigKey.CONF_VCAT_TYPE));
			msg.put("vcat-ver", VcatConfig.getString(VcatConfig.ConfigKey.CONF_VCAT_APP_VERSION));
			// Callbacks arrive on a binder thread, so each response string is parsed into a
			// JSONObject and handed to the caller on the UI thread. A parse error or callback
			// exception is logged, not rethrown.
			remoteService.executeService(msg.toString(), new RemoteCallback.Stub() {
				
				@Override
				public void onFailure(final String t) {
					if (failureCallback != null) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								try {
									failureCallback.onResponse(new JSONObject(t));
								} catch (Exception e) {
									LogUtil.logException(e);
								}
							}
						});
					}
				}
				
				@Override
				public void onSuccess(final String t) {
					if (successCallback != null) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								try {
									successCallback.onResponse(new JSONObject(t));
								} catch (Exception e) {
									LogUtil.logException(e);
								}
							}
						});
					}
				}

				@Override
				public IBinder asBinder() {
					// The Stub is itself the Binder, so it returns itself.
					return this;
				}
			});
			
		}	catch (Exception e){
			LogUtil.logException(e);
		}
	}

	public void shutdownRemoteService() {
		try {
			if (remoteService == null) {
				return;
			}
			
			// Asks the connected service to cancel; does nothing when unbound.
			remoteService.cancelService2();
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}
	
	/**네비게이션 아이템 목록 반환
	 */
	public NavItem[] getNavItems() {
		return navItems;
	}
	
	public Menu getBottomMenu() {
		return ((BottomNavigationView)findViewById(ResourceIds.IdRes.bottom_navigation)).getMenu();
	}
	
	/**백스택이 있는 경우 프래그먼트 제거
	 */
	public void popFragmentIfNeeded() {
		if (hasBackStackEntries() == true) {
			getSupportFragmentManager().popBackStack();
		}
	}
	
	/**Backstack 있음 여부
	 */
	public boolean hasBackStackEntries() {
		return (getSupportFragmentManager().getBackStackEntryCount() > 0);
	}

	/**프래그먼트 표시(백스택에 추가)
	 */
	public void openFragment(ItemListFragment f) {
		// Stacks f above the current screen, so Back returns to it.
		commitFragment(f, false, false);
	}
	
	/**프래그먼트 표시(백스택에 추가), 필요 시 기존 백스택 제거
	 */
	public void openFragmentClearing(ItemListFragment f, boolean bCommit) {
		// When bCommit is true, the top back-stack entry is popped before f is stacked, so f takes
		// the place of the screen opened last rather than going above it.
		commitFragment(f, bCommit, false);
	}
}
