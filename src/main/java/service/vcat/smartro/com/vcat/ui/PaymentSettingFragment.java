/*
 * This fragment is the settings screen for payment rates, printers, the registered merchant and an
 * attached dongle, and it keeps every value as a string in PreferenceStore under a
 * PaymentSettingKey name. Each edit opens a selector, keypad or confirm dialog, then either writes
 * a preference or sends a JSON request through getUiCore(). Afterwards it calls reloadSettings,
 * which issues a "getting" request and hands the result to DeviceCheckCallback. refreshSettingList
 * rebuilds the whole list from the stored strings. Taps come back to onItemAction as a section
 * ordinal and a row ordinal, so the order of PaymentTab and SettingItemId is part of the contract.
 * A toolbar lock gates three sections, and dongle maintenance sits behind admin codes.
 */
package service.vcat.smartro.com.vcat.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.data.IntegrityRecord;
import service.vcat.smartro.com.vcat.ui.data.IntegrityRecordDao;
import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.data.TimestampDigest;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.DateUtil;
import service.vcat.smartro.com.vcat.ui.util.InputValidator;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;
import service.vcat.smartro.com.vcat.ui.util.PreferenceStore;

public class PaymentSettingFragment extends PaymentScreen implements ItemListBuilder.ItemListener {
	/**
	 * When true, refreshSettingList appends the dongle section and may also start merchant setup
	 * from the payment data's first action. It starts false, and nothing in this class sets it.
	 */
	boolean showDongleSection = false;
	/**
	 * Starts locked, so taps in the settings, printer and merchant sections only show the
	 * unlock-required message until the toolbar icon is pressed. onItemAction does not apply this
	 * lock to the dongle section.
	 */
	private boolean settingsLocked = true;
	/**
	 * Only checkInternalPrinter sets this, and only to true. When set, showPrinterCommDialog
	 * offers the internal printer as a choice between "none" and the numbered ports.
	 */
	private boolean printerInternal = false;

	/**
	 * Flips the lock on each press. The toast and icon both describe the new state, and the flag
	 * changes last; nothing between reads it, so the order does not matter.
	 */
	private View.OnClickListener toggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (settingsLocked) {
				showToast(getString(ResourceIds.StringIds.msg_settings_unlocked));
				setIconResource(ResourceIds.DrawableRes.ic_unlock);
				settingsLocked = false;
			} else {
				showToast(getString(ResourceIds.StringIds.msg_settings_locked));
				setIconResource(ResourceIds.DrawableRes.ic_lock);
				settingsLocked = true;
			}
		}
	};

	/**
	 * Asks for confirmation, then requests a check of the dongle's injection key. The outcome is
	 * saved as a dated marker under the key-integrity preference, and the list is reloaded so it
	 * can be shown.
	 */
	private void checkDongleInjectionKey() {
		this.showConfirmDialog(getString(ResourceIds.StringIds.confirm_check_injection_key), new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				switch (type) {
					case TYPE_MESSAGE_CONFIRM_CLICKED:
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("service", "function");
							jsonObject.put("dongle-manage", "check-injection-key");
							// In this class sendRequest always gets two callbacks. The first shows
							// interim messages whose "event" is "status" in the confirm dialog.
							// The second receives the final answer, closes that dialog and acts on
							// "service-result".
							getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
								@Override
								public void onResponse(JSONObject jsonObject) throws Exception {
									if(jsonObject.has("event") && jsonObject.getString("event").equals("status")) {
										showConfirmDialog(jsonObject.getString("description"));
									}
								}
							}, new UICore.JsonCallback() {
								@Override
								public void onResponse(JSONObject jsonObject) throws Exception {
									dismissConfirmDialog();
									try {
										// FULL style in the default locale gives a long, readable
										// date. The date is stored only as display text and is
										// never parsed back.
										DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
										// "service-result" arrives as a string. A non-numeric
										// value makes parseInt throw, the catch below logs it, and
										// then neither the preference update nor the reload
										// happens.
										int serviceResult = Integer.parseInt(jsonObject.getString("service-result"));
										if(serviceResult == 0) {
											PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_KEY_INTEGRITY_INFO.toString(), dateFormat.format(new Date()));
										} else {
											// Any nonzero result clears an earlier success date,
											// so a failed check never leaves an older "verified"
											// marker behind.
											PreferenceStore.removePaymentKey(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_KEY_INTEGRITY_INFO.toString());
										}
										reloadSettings(true);
									} catch (Exception e) {
										LogUtil.logException(e);
									}
								}
							});
						} catch (Exception e) {
							LogUtil.logException(e);
						}
						break;
				}
			}
		});
	}

	/**
	 * Only the CAT ID key is removed. The business fields stay stored, but refreshSettingList
	 * treats an empty CAT ID as "not registered" and shows a single not-set row instead of them.
	 */
	private void deleteMerchant() {
		this.showConfirmDialog(getString(ResourceIds.StringIds.confirm_delete_merchant), new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				switch (type) {
					case TYPE_MESSAGE_CONFIRM_CLICKED:
						PreferenceStore.removePaymentKey(getActivity(), PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString());
						reloadSettings(true);
						break;
				}
			}
		});
	}

	/** 동글 키 교환 */
	private void exchangeDongleKey() {
		// Both callers check that a CAT ID is stored before calling this, because the stored CAT
		// ID is sent with the key exchange request.
		this.showConfirmDialog(getString(ResourceIds.StringIds.confirm_exchange_key), new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				switch (type) {
					case TYPE_MESSAGE_CONFIRM_CLICKED:
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("service", "function");
							jsonObject.put("cat-id", PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString()));
							jsonObject.put("dongle-manage", "exchange-key");
							getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
								@Override
								public void onResponse(JSONObject jsonObject) throws Exception {
									if(jsonObject.has("event") && jsonObject.getString("event").equals("status")) {
										showConfirmDialog(jsonObject.getString("description"));
									}
								}
							}, new UICore.JsonCallback() {
								@Override
								public void onResponse(JSONObject jsonObject) throws Exception {
									dismissConfirmDialog();
									// Builds one line of feedback. Result 0 shows the success
									// text. Otherwise the message becomes "display (code)". For
									// example, service-result "3" with response-code "05" and
									// display-msg "Declined" gives "Declined (05)". With
									// response-code missing or "00" it falls back to, for example,
									// "Timeout (3)", taken from service-description and
									// service-result.
									int resultCode = Integer.parseInt(jsonObject.getString("service-result"));
									String message;
									if(resultCode == 0) {
										message = getString(ResourceIds.StringIds.msg_process_success);
									} else {
										String responseCode = null;
										String displayMessage = null;

										// A response code of "00" is taken as carrying no failure
										// detail, so display-msg is ignored and both parts fall
										// back to the service-level fields.
										if (jsonObject.has("response-code") && !jsonObject.getString("response-code").equals("00")) {
											responseCode = jsonObject.getString("response-code");
											if (jsonObject.has("display-msg")) {
												displayMessage = jsonObject.getString("display-msg");
											}
										}

										if(responseCode == null) {
											// Falls back to the raw service-result string, so the
											// parenthesised code always has a value.
											responseCode = jsonObject.getString("service-result");
										}
										if(displayMessage == null) {
											if (jsonObject.has("service-description")) {
												displayMessage = jsonObject.getString("service-description");
											} else {
												// Used only when the response has neither
												// display-msg (with a non-"00" code) nor
												// service-description.
												displayMessage = getResources().getString(ResourceIds.StringIds.msg_key_exchange_failed);
											}
										}

										message = String.format("%s (%s)", displayMessage, responseCode);
									}
									// The list is reloaded after failures too, so any dongle state
									// changed by a partial exchange is shown.
									showMessage(message);
									reloadSettings(true);
								}
							});
						} catch (Exception e) {
							LogUtil.logException(e);
						}
						break;
				}
			}
		});
	}

	/** 카드 인쇄 선택 */
	private String getCardHolderPrintingSelection() {
		// Reading has a side effect. When nothing is stored, the default card-holder label is
		// saved, so later reads and the selector dialog see the same value. Because
		// refreshSettingList calls this, the first list build persists the default.
		@SuppressWarnings("ConstantConditions")
		String selection = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_CARD_HOLDER_PRINTING_SELECTION.toString());
		if(selection.length() > 0) {
			return selection;
		}

		selection = getString(ResourceIds.StringIds.print_card_holder_default);
		PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_CARD_HOLDER_PRINTING_SELECTION.toString(), selection);

		return selection;
	}

	/**
	 * Turns the stored printer choice into list text. A numeric value such as "3" becomes "[3] "
	 * plus the printer label, the same form showPrinterCommDialog offers. Stored labels such as
	 * "none" or the internal printer are returned as they are. When nothing is stored, port 1 is
	 * saved and shown if isSmtDongle() holds; otherwise "none" is shown but not saved.
	 */
	private String getPrinterCommText() {
		@SuppressWarnings("ConstantConditions")
		String commValue = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString());
		if(commValue.length() > 0) {
			if(InputValidator.isNumeric(commValue)) {
				// parseInt normalises the number, so a stored "03" still displays as "[3] …".
				return String.format("[%d] %s", Integer.parseInt(commValue), getString(ResourceIds.StringIds.printer));
			} else {
				return commValue;
			}
		}

		if(super.isSmtDongle()) {
			commValue = "1";
			// Persisting the default means a later printer test finds a port without the user ever
			// opening the printer dialog.
			PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString(), commValue);
			return String.format("[%d] %s", Integer.parseInt(commValue), getString(ResourceIds.StringIds.printer));
		} else {
			return getString(ResourceIds.StringIds.option_none);
		}
	}

	/**
	 * The stored value is the exact label the user picked in showDccUseDialog, so it is shown
	 * without translation. Empty means never chosen and reads as "not used".
	 */
	private String getDccUseText() {
		@SuppressWarnings("ConstantConditions")
		String commValue = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DCC_USE.toString());
		if(commValue.length() > 0) {
			return commValue;
		} else {
			return getString(ResourceIds.StringIds.option_not_used);
		}
	}

	private void refreshDeviceInfo() {
		fetchDeviceInfo(null);
	}

	/**
	 * Asks the device for its identity. On service-result 0 it saves name, auth info, auth version
	 * and serial, reloads, and then runs afterSync. afterSync runs only on that success path; the
	 * install-prompt and error paths drop it, so callers must not rely on it running.
	 */
	private void fetchDeviceInfo(final Runnable afterSync) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("service", "function");
			jsonObject.put("device-manage", "get-info");
			getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) throws Exception {
					// Unlike the other status handlers, this one also requires a "description"
					// before updating the confirm dialog.
					if(jsonObject.has("event") && jsonObject.getString("event").equals("status") && jsonObject.has("description")) {
						showConfirmDialog(jsonObject.getString("description"));
					}
				}
			}, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) throws Exception {
					dismissConfirmDialog();
					int serviceResult = Integer.parseInt(jsonObject.getString("service-result"));
					if(serviceResult == 0) {
						// getString throws if any of the four fields is missing. Values already
						// saved by then stay, and the reload and afterSync do not run.
						PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString(), jsonObject.getString("device-name"));
						PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_AUTH_INFO.toString(), jsonObject.getString("device-auth-info"));
						PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_AUTH_VER.toString(), jsonObject.getString("device-auth-ver"));
						PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_SERIAL_NO.toString(), jsonObject.getString("device-serial"));
						reloadSettings(true);

						if(afterSync != null) {
							afterSync.run();
						}
					} else if (serviceResult == 7500) {
						// Dialog offering to open an app's store page
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
						// Result code 7500 is answered with this dialog rather than a message. The
						// positive button opens the store page and the negative button only closes
						// the dialog.
						alertDialog.setMessage(ResourceIds.StringIds.msg_app_install_required);
						alertDialog.setPositiveButton(getString(ResourceIds.StringIds.btn_open_store), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp"));
								// Standard Android behaviour applies: startActivity throws if no
								// installed app can handle the view intent for the link.
								startActivity(intent);
								dialogInterface.dismiss();
							}
						});
						alertDialog.setNegativeButton(getString(ResourceIds.StringIds.btn_close), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
							}
						});
						alertDialog.show();
					} else {
						if(jsonObject.has("service-description")) {
							showMessage(jsonObject.getString("service-description"));
						} else {
							showMessage(getString(ResourceIds.StringIds.msg_service_failed));
						}
					}
				}
			});
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

	/**
	 * Reached from taps on any of the dongle name and detail rows. After confirmation it calls
	 * fetchDeviceInfo with no follow-up action.
	 */
	private void confirmRefreshDeviceInfo() {
		this.showConfirmDialog(getString(ResourceIds.StringIds.confirm_refresh_device_info), new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				switch (type) {
					case TYPE_MESSAGE_CONFIRM_CLICKED:
						refreshDeviceInfo();
						break;
				}
			}
		});
	}

	/**
	 * Returns the stored e-receipt label, or "not used" when empty. The value comes from
	 * showEReceiptDialog and is shown without translation.
	 */
	private String getEReceiptUsageText() {
		@SuppressWarnings("ConstantConditions")
		String useMode = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_ERECEIPT_USAGE.toString());
		if (useMode.length() > 0) {
			return useMode;
		} else {
			return getString(ResourceIds.StringIds.option_not_used);
		}
	}

	/**
	 * Returns the stored encoding label, or the default encoding label when empty. The default is
	 * displayed but never saved here.
	 */
	private String getPrinterEncodingText() {
		@SuppressWarnings("ConstantConditions")
		String encodingValue = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_ENCODING.toString());
		if (encodingValue.length() > 0) {
			return encodingValue;
		} else {
			return getString(ResourceIds.StringIds.encoding_default);
		}
	}

	/**
	 * "0" is what showFeeRateDialog saves for "not used", and an empty string means never set;
	 * both show "not set". Otherwise the result is rate, percent and inclusion label. For example,
	 * rate "5" with no inclusion stored gives "5%, " plus the default inclusion label. Unlike
	 * surtax, an unset fee does not default to a rate.
	 */
	private String getFeeText() {
		StringBuilder builder = new StringBuilder();

		@SuppressWarnings("ConstantConditions")
		String feeRate = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_FEE_RATE.toString());
		if(feeRate.equals("0")) {
			return getString(ResourceIds.StringIds.value_not_set);
		} else {
			if(feeRate.length() == 0) {
				return getString(ResourceIds.StringIds.value_not_set);
			} else {
				// The stored rate must be an integer string such as "15", as written by
				// showFeeRateDialog after it strips the percent sign.
				builder.append(String.format("%d", Integer.parseInt(feeRate))).append("%, ");

				@SuppressWarnings("ConstantConditions")
				String feeInclusion = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_FEE_INCLUSION.toString());
				if(feeInclusion.length() == 0) {
					return builder.append(getString(ResourceIds.StringIds.inclusion_default)).toString();
				} else {
					return builder.append(feeInclusion).toString();
				}
			}
		}
	}

	/**
	 * Mode "1" shows the enabled label. Mode "2" shows the minimum amount, grouped by
	 * DecimalFormat: "50000" becomes "50,000" plus the currency unit and suffix, with the grouping
	 * separator taken from the default locale. Mode "0", unknown modes, and mode "2" with no
	 * amount all show "none".
	 */
	private String getInstallmentText() {
		DecimalFormat format = new DecimalFormat("###,###");

		@SuppressWarnings("ConstantConditions")
		String installmentMode = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT.toString());
		if(installmentMode.length() > 0) {
			// The mode is stored as "0", "1" or "2" by showInstallmentDialog. Any other
			// non-numeric string would make parseInt throw here.
			int mode = Integer.parseInt(installmentMode);
			if (mode == 1) {
				return getString(ResourceIds.StringIds.installment_enabled);
			} else if (mode == 2) {
				@SuppressWarnings("ConstantConditions") String installmentMinimumAmount = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT_MINIMUM_AMOUNT.toString());
				if (installmentMinimumAmount.length() > 0) {
					return String.format("%s%s %s",
							format.format(Integer.parseInt(installmentMinimumAmount)),
							getString(ResourceIds.StringIds.currency_unit),
							getString(ResourceIds.StringIds.installment_min_amount_suffix));
				} else {
					return getString(ResourceIds.StringIds.option_none);
				}
			} else {
				return getString(ResourceIds.StringIds.option_none);
			}
		}
		return getString(ResourceIds.StringIds.option_none);
	}

	/**
	 * Same rule as the card-holder selection: an empty value is replaced by the merchant default
	 * label and written back, so reading persists the default.
	 */
	private String getMerchantPrintingSelectionText() {
		@SuppressWarnings("ConstantConditions")
		String selection = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_MERCHANT_PRINTING_SELECTION.toString());
		if(selection.length() > 0) {
			return selection;
		} else {
			selection = getString(ResourceIds.StringIds.print_merchant_default);
			PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_MERCHANT_PRINTING_SELECTION.toString(), selection);
			return selection;
		}
	}

	/**
	 * Shows the stored paper size label, or the default label without saving it.
	 */
	private String getPaperSizeText() {
		@SuppressWarnings("ConstantConditions")
		String paperSize = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_PAPER_SIZE.toString());
		if(paperSize.length() > 0) {
			return paperSize;
		} else {
			return getString(ResourceIds.StringIds.paper_size_default);
		}
	}

	/**
	 * Shows the stored switch-payment label, or "not used" when nothing has been chosen.
	 */
	private String getSwitchPaymentUsageText() {
		@SuppressWarnings("ConstantConditions")
		String useMode = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_SWITCH_PAYMENT_USAGE.toString());
		if(useMode.length() > 0) {
			return useMode;
		} else {
			return getString(ResourceIds.StringIds.option_not_used);
		}
	}

	/**
	 * String.format with "%d" is used for a plain integer, which is why the default-locale lint
	 * warning is suppressed.
	 */
	@SuppressLint("DefaultLocale")
	private String getSurtaxText() {
		StringBuilder builder = new StringBuilder();

		@SuppressWarnings("ConstantConditions")
		String surtaxRate = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_SURTAX_RATE.toString());
		// "0" means surtax was explicitly turned off. An empty value means never set and is shown
		// as 10 percent: "" gives "10%, " plus the default inclusion label. That default is
		// displayed only, never saved.
		if(surtaxRate.equals("0")) {
			return getString(ResourceIds.StringIds.value_not_set);
		} else {
			if(surtaxRate.length() == 0) {
				surtaxRate = "10";
			}
			builder.append(String.format("%d", Integer.parseInt(surtaxRate))).append("%, ");
			@SuppressWarnings("ConstantConditions")
			String surtaxInclusion = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_SURTAX_INCLUSION.toString());
			if(surtaxInclusion.length() == 0) {
				return builder.append(getString(ResourceIds.StringIds.inclusion_default)).toString();
			} else {
				return builder.append(surtaxInclusion).toString();
			}
		}
	}

	/**
	 * Sends a prepared merchant-info request and stores the merchant on full success, which needs
	 * service-result 0 and response-code "00". CAT ID, business number and response code are
	 * required and throw if missing. Name, owner, phone and address are overwritten with "" when
	 * absent, so nothing from a previously registered merchant survives.
	 */
	final void sendMerchantInfoRequest(JSONObject jsonObject) {
		try {
			getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) throws Exception {
					try {
						if (jsonObject.has("event") && jsonObject.getString("event").equals("status")) {
							// The catch keeps a malformed status message from breaking the
							// request; it is only logged.
							showConfirmDialog(jsonObject.getString("description"));
						}
					} catch (Exception e) {
						LogUtil.logException(e);
					}
				}
			}, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) throws Exception {
					dismissConfirmDialog();

					if(Integer.parseInt(jsonObject.getString("service-result")) == 0) {
						// A zero service result can still carry a business refusal. Only "00" is
						// accepted as registration success.
						if(jsonObject.getString("response-code").equals("00")) {
							PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString(), jsonObject.getString("cat-id"));
							if (jsonObject.has("business-name")) {
								PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_NAME.toString(), jsonObject.getString("business-name"));
							} else {
								PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_NAME.toString(), "");
							}
							if (jsonObject.has("business-owner-name")) {
								PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_OWNER_NAME.toString(), jsonObject.getString("business-owner-name"));
							} else {
								PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_OWNER_NAME.toString(), "");
							}
							PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_NO.toString(), jsonObject.getString("business-no"));
							if (jsonObject.has("business-phone-no")) {
								PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_PHONE_NO.toString(), jsonObject.getString("business-phone-no"));
							} else {
								PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_PHONE_NO.toString(), "");
							}
							if (jsonObject.has("business-address")) {
								PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_ADDRESS.toString(), jsonObject.getString("business-address"));
							} else {
								PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_ADDRESS.toString(), "");
							}
							if (jsonObject.has("member-type")) {
								// Member type is upper-cased for display consistency. When the
								// field is absent, the previously stored type is left untouched
								// rather than cleared.
								PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_MERCHANT_TYPE.toString(), jsonObject.getString("member-type").toUpperCase());
							}
							reloadSettings(true);
						} else {
							// The refusal path prefers the server's display-msg. Transport or
							// service failures below use service-description or a generic merchant
							// failure text in a dialog.
							if(jsonObject.has("display-msg")) {
								showMessage(jsonObject.getString("display-msg"));
							} else {
								showMessageDialog(getString(ResourceIds.StringIds.msg_merchant_info_failed), null);
							}
						}
					} else if(jsonObject.has("service-description")) {
						showMessageDialog(jsonObject.getString("service-description"), null);
					} else {
						showMessageDialog(getString(ResourceIds.StringIds.msg_merchant_info_failed), null);
					}
				}
			});
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

	/**
	 * Sends the injection-key request with no extra field. The device then applies whatever it
	 * does by default.
	 */
	private void resetInjectionKey() {
		sendInjectionKeyRequest(null, null);
	}

	/**
	 * Every injection-key request carries a freshly computed TimestampDigest token. The optional
	 * field is added only when both field and mode are non-null; showKeySwitchDialog uses it to
	 * send "key-switching" with "test" or "real".
	 */
	private void sendInjectionKeyRequest(final String field, final String mode) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("service", "function");
			jsonObject.put("token", TimestampDigest.computeDigest());
			jsonObject.put("device-manage", "proc-injection-key");
			if(field != null && mode != null){
				jsonObject.put(field, mode);
			}
			getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) throws Exception {
					if(jsonObject.has("event") && jsonObject.getString("event").equals("status")) {
						showConfirmDialog(jsonObject.getString("description"));
					}
				}
			}, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) throws Exception {
					dismissConfirmDialog();
					// Success shows the injection success text and reloads. Failures show
					// service-description, or the generic service failure text when it is absent.
					if(Integer.parseInt(jsonObject.getString("service-result")) == 0) {
						showMessage(getString(ResourceIds.StringIds.msg_injection_key_success));
						reloadSettings(true);
					} else {
						if(jsonObject.has("service-description")) {
							showMessage(jsonObject.getString("service-description"));
						} else {
							showMessage(getString(ResourceIds.StringIds.msg_service_failed));
						}
					}
				}
			});
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

	/**
	 * Sends an eight-digit serial, already checked by showSerialInputDialog, together with a fresh
	 * token, so the device can store it.
	 */
	private void injectDongleSerial(final String serialNo) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("service", "function");
			jsonObject.put("device-manage", "proc-injection-sn");
			jsonObject.put("device-serial", serialNo);
			jsonObject.put("token", TimestampDigest.computeDigest());
			getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) throws Exception {
					if (jsonObject.has("event") && jsonObject.getString("event").equals("status")) {
						showConfirmDialog(jsonObject.getString("description"));
					}
				}
			}, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) throws Exception {
					// The result is parsed before the confirm dialog is dismissed. A non-numeric
					// result therefore throws before the dismiss call runs.
					int serviceResult = Integer.parseInt(jsonObject.getString("service-result"));
					dismissConfirmDialog();
					if (serviceResult == 0) {
						showMessage(getString(ResourceIds.StringIds.msg_process_success));
						// The reload is posted to the UI thread here. getActivity() must still be
						// attached when this callback runs.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								reloadSettings(true);
							}
						});
					} else {
						if (jsonObject.has("service-description")) {
							showMessage(jsonObject.getString("service-description"));
						} else {
							showMessage(getString(ResourceIds.StringIds.msg_service_failed));
						}
					}
				}
			});
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

	/**
	 * True only for the two exact, case-sensitive model names below. showDongleManageDialog
	 * repeats the same test inline when it builds its menu.
	 */
	final boolean isKnownDongleModel() {
		@SuppressWarnings("ConstantConditions")
		String dongleName = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString());
		return dongleName.equals("SMT-A470") || dongleName.equals("SMT-A420");
	}

	/**
	 * Requests the current settings with the "getting" service. The progress flag and this
	 * fragment go to DeviceCheckCallback. onStart passes false and every edit or onResume passes
	 * true, and refreshSettingList clears the list only for true.
	 */
	private void reloadSettings(final boolean progressVisible) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("service", "getting");
			getUiCore().requestWithCallback(jsonObject, new DeviceCheckCallback(this, progressVisible));
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

	/**
	 * Rebuilds the list: payment settings, printer, merchant, then the dongle section when
	 * showDongleSection is set, and finally bindAdapter. When progressVisible is false nothing is
	 * cleared first, so the sections are appended to whatever the list already holds. Row ids are
	 * SettingItemId ordinals and section ids are PaymentTab ordinals, the values onItemAction
	 * turns back into enums.
	 */
	final void refreshSettingList(boolean progressVisible) {
		if(progressVisible) {
			this.clearItems();
		}

		ItemListBuilder itemListBuilder = this.addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
		itemListBuilder.setTitle(getString(ResourceIds.StringIds.section_payment_setting));
		// Each getter here may also write a default into preferences, such as the printer port or
		// the printing selections, so building the list can change stored state.
		itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_surtax, getString(ResourceIds.StringIds.surtax), getSurtaxText(), SettingItemId.ID_SETTING_SURTAX.ordinal());
		itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_charge_tip, getString(ResourceIds.StringIds.charge_tip), getFeeText(), SettingItemId.ID_SETTING_CHARGE_TIP.ordinal());
		itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_installment, getString(ResourceIds.StringIds.installment), getInstallmentText(), SettingItemId.ID_SETTING_INSTALLMENT.ordinal());
		itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_usage, getString(ResourceIds.StringIds.dcc_usage), getDccUseText(), SettingItemId.ID_SETTING_DCC_USAGE.ordinal());
		itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_usage, getString(ResourceIds.StringIds.switch_payment_usage), getSwitchPaymentUsageText(), SettingItemId.ID_SETTING_SWITCH_PAYMENT_USAGE.ordinal());
		// The PaymentTab ordinal set here is the section id that onItemAction decodes, and it
		// decides which handler and lock rule apply to these rows.
		itemListBuilder.setContentResId(PaymentTab.ID_PAYMENT_SETTING.ordinal());
		itemListBuilder.setListener(this);

		itemListBuilder = this.addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
		itemListBuilder.setTitle(getString(ResourceIds.StringIds.section_printer));
		itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_printer, getString(ResourceIds.StringIds.printer), getPrinterCommText(), SettingItemId.ID_SETTING_PRINTER.ordinal());
		itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_paper_size, getString(ResourceIds.StringIds.printer_paper_size), getPaperSizeText(), SettingItemId.ID_SETTING_PRINTER_PAPER_SIZE.ordinal());
		itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_print_card_holder, getString(ResourceIds.StringIds.print_card_holder), getCardHolderPrintingSelection(), SettingItemId.ID_SETTING_PRT_CARD_HOLDER.ordinal());
		itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_print_merchant, getString(ResourceIds.StringIds.print_merchant), getMerchantPrintingSelectionText(), SettingItemId.ID_SETTING_PRT_MERCHANT.ordinal());
		itemListBuilder.setContentResId(PaymentTab.ID_PAYMENT_PRINTER.ordinal());
		itemListBuilder.setListener(this);

		itemListBuilder = this.addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
		itemListBuilder.setTitle(getString(ResourceIds.StringIds.section_merchant));
		// The section id is set before the rows are added, unlike the other sections; the listener
		// is still attached after the CAT ID branch below.
		itemListBuilder.setContentResId(PaymentTab.ID_PAYMENT_MERCHANT.ordinal());

		@SuppressWarnings("ConstantConditions")
		String strCatId = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString());
		// Without a CAT ID there is a single not-set row. Because every merchant row except the
		// delete button leads to selectMerchantInfoSource, tapping it starts registration.
		if(strCatId.length() == 0) {
			itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_merchant, getString(ResourceIds.StringIds.business_name), getString(ResourceIds.StringIds.value_not_set), SettingItemId.ID_SETTING_MERCHANT.ordinal());
		} else {
			// A registered merchant gets five upper-cased sub-detail rows closed by
			// endSubDetailList, then member type, CAT ID (not upper-cased) and a delete button.
			// All of these rows share ID_SETTING_MERCHANT, so tapping any of them re-registers.
			itemListBuilder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_sub_detail, getString(ResourceIds.StringIds.business_name), PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_NAME.toString()).toUpperCase(), SettingItemId.ID_SETTING_MERCHANT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
			itemListBuilder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_sub_detail, getString(ResourceIds.StringIds.business_owner_name), PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_OWNER_NAME.toString()).toUpperCase(), SettingItemId.ID_SETTING_MERCHANT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
			itemListBuilder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_sub_detail, getString(ResourceIds.StringIds.business_no), PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_NO.toString()).toUpperCase(), SettingItemId.ID_SETTING_MERCHANT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
			itemListBuilder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_sub_detail, getString(ResourceIds.StringIds.business_phone_no), PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_PHONE_NO.toString()).toUpperCase(), SettingItemId.ID_SETTING_MERCHANT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
			itemListBuilder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_sub_detail, getString(ResourceIds.StringIds.business_address), PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_BUSINESS_ADDRESS.toString()).toUpperCase(), SettingItemId.ID_SETTING_MERCHANT.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
			itemListBuilder.endSubDetailList();
			// Member Type
			itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_merchant_type, getString(ResourceIds.StringIds.merchant_type), PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_MERCHANT_TYPE.toString()).toUpperCase(), SettingItemId.ID_SETTING_MERCHANT.ordinal());
			// CAT ID
			itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_cat_id, getString(ResourceIds.StringIds.cat_id), PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString()), SettingItemId.ID_SETTING_MERCHANT.ordinal());

			itemListBuilder.addButton(getString(ResourceIds.StringIds.delete_merchant), SettingItemId.ID_MERCHANT_DELETE.ordinal());
		}
		itemListBuilder.setListener(this);

		if(showDongleSection) {
			itemListBuilder = this.addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
			itemListBuilder.setTitle(getString(ResourceIds.StringIds.section_dongle));

			String dongleName = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString());
			// With no stored dongle name, only one "no information" row is shown, and the
			// integrity history is skipped entirely.
			if (dongleName.length() == 0) {
				itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_dongle, getString(ResourceIds.StringIds.dongle_name), getString(ResourceIds.StringIds.no_information), SettingItemId.ID_DONGLE_NAME.ordinal());
			} else {
				itemListBuilder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_sub_detail, getString(ResourceIds.StringIds.dongle_name), dongleName, SettingItemId.ID_DONGLE_NAME.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);

				// Dongle serial number
				String dongleSerialNo = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_SERIAL_NO.toString());
				// Each missing detail is shown as "no information" instead of an empty value, so
				// the row layout stays the same.
				if (dongleSerialNo.length() <= 0) {
					dongleSerialNo = getString(ResourceIds.StringIds.no_information);
				}
				itemListBuilder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_sub_detail, getString(ResourceIds.StringIds.dongle_serial_no), dongleSerialNo, SettingItemId.ID_DONGLE_NAME.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
				// Dongle auth info
				String dongleAuthInfo = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_AUTH_INFO.toString());
				if (dongleAuthInfo.length() <= 0) {
					dongleAuthInfo = getString(ResourceIds.StringIds.no_information);
				}
				itemListBuilder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_sub_detail, getString(ResourceIds.StringIds.dongle_auth_info), dongleAuthInfo, SettingItemId.ID_DONGLE_NAME.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
				// Dongle auth version
				String dongleAuthVer = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_AUTH_VER.toString());
				if (dongleAuthVer.length() <= 0) {
					dongleAuthVer = getString(ResourceIds.StringIds.no_information);
				}
				itemListBuilder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_sub_detail, getString(ResourceIds.StringIds.dongle_auth_ver), dongleAuthVer, SettingItemId.ID_DONGLE_NAME.ordinal(), ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
				itemListBuilder.endSubDetailList();

				// The integrity history is read fresh from IntegrityRecordDao on every rebuild.
				List<IntegrityRecord> itemList = new IntegrityRecordDao().loadRecords(getActivity());

				// Zero records give one placeholder row, one record gives a plain row, and several
				// give a sub-detail list. Row ids are the INTEGRITY_1 ordinal plus the index, so
				// records 0, 1 and 2 map to INTEGRITY_1, _2 and _3, the three ids onItemAction
				// handles.
				if (itemList.size() == 0) {
					itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_integrity, getString(ResourceIds.StringIds.dongle_integrity), getString(ResourceIds.StringIds.no_information), SettingItemId.ID_CHECKING_DONGLE_INTEGRITY_1.ordinal());
				} else if (itemList.size() == 1) {
					int order = 0;
					for (IntegrityRecord item : itemList) {
						// The format puts the slash-formatted time, then the result in brackets,
						// then auth info on a second line. checkDongleIntegrity stores auth info
						// and version joined, so auth "AB" with version "12" shows "[AB12]".
						String message = String.format("%s[%s]\n[%s]", DateUtil.toSlashDateTime(item.checkedAt), item.result, item.authInfo);
						itemListBuilder.addLogoCaptionValue(ResourceIds.DrawableRes.ic_integrity, getString(ResourceIds.StringIds.dongle_integrity), message, SettingItemId.ID_CHECKING_DONGLE_INTEGRITY_1.ordinal() + order);
						++order;
					}
				} else {
					int order = 0;
					for (IntegrityRecord item : itemList) {
						String message = String.format("%s[%s]\n[%s]", DateUtil.toSlashDateTime(item.checkedAt), item.result, item.authInfo);
						itemListBuilder.addLogoCaptionValueWithAttribute(ResourceIds.DrawableRes.ic_sub_detail, getString(ResourceIds.StringIds.dongle_integrity), message, SettingItemId.ID_CHECKING_DONGLE_INTEGRITY_1.ordinal() + order, ItemListBuilder.ItemAttribute.ATTR_SUB_DETAIL_LIST);
						++order;
					}
					itemListBuilder.endSubDetailList();
				}
			}
			itemListBuilder.addButton(getString(ResourceIds.StringIds.dongle_manage), SettingItemId.ID_DONGLE_MANAGE.ordinal());
			itemListBuilder.setContentResId(PaymentTab.ID_PAYMENT_DONGLE.ordinal());
			itemListBuilder.setListener(this);

			// A missing payment data object is read as an empty action. The action is removed
			// before the merchant source dialog opens, so later refreshes do not open it again.
			// This check only runs when the dongle section is shown.
			String firstAction = this.getPaymentData() == null ? "" : this.getPaymentData().getString(PaymentData.PaymentKey.PAYMENT_VAR_FIRST_ACTION);
			if (firstAction.length() > 0 && firstAction.equalsIgnoreCase("setup-merchant")) {
				this.getPaymentData().removeValue(PaymentData.PaymentKey.PAYMENT_VAR_FIRST_ACTION);
				selectMerchantInfoSource();
			}
		}
		// The adapter is bound once after all sections are added, so partial lists are never
		// shown.
		bindAdapter();
    }

	/**
	 * Offers used and not-used. The exact label picked is stored, and getDccUseText displays it as
	 * is. A null selection leaves the setting unchanged.
	 */
	private void showDccUseDialog() {
		ArrayList<String> dataList = new ArrayList<>();
		dataList.add(getString(ResourceIds.StringIds.option_used));
		dataList.add(getString(ResourceIds.StringIds.option_not_used));
		this.showItemSelectorDialog(getString(ResourceIds.StringIds.dcc_usage), dataList, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				String useMode = (String)param;
				if(useMode == null) {
					return;
				}

				PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DCC_USE.toString(), useMode);
				reloadSettings(true);
			}
		});
	}

	/**
	 * Same pattern as the DCC dialog, storing the picked label under the e-receipt key and
	 * reloading.
	 */
	private void showEReceiptDialog() {
		ArrayList<String> dataList = new ArrayList<>();
		dataList.add(getString(ResourceIds.StringIds.option_used));
		dataList.add(getString(ResourceIds.StringIds.option_not_used));

		this.showItemSelectorDialog(getString(ResourceIds.StringIds.ereceipt_usage), dataList, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				String useMode = (String)param;
				if (useMode == null) {
					return;
				}

				PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_ERECEIPT_USAGE.toString(), useMode);
				reloadSettings(true);
			}
		});
	}

	/**
	 * Stores the picked encoding label as given. getPrinterEncodingText shows it back, or the
	 * default label when unset.
	 */
	private void showEncodingDialog() {
		ArrayList<String> dataList = new ArrayList<>();
		dataList.add(getString(ResourceIds.StringIds.encoding_default));
		dataList.add(getString(ResourceIds.StringIds.encoding_alternate));

		this.showItemSelectorDialog(getString(ResourceIds.StringIds.printer_encoding), dataList, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				String encodingValue = (String)param;
				if (encodingValue == null) {
					return;
				}
				PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_ENCODING.toString(), encodingValue);
				reloadSettings(true);
			}
		});
	}

	/**
	 * The list holds "not used" followed by 1% to 99%. "Not used" saves "0", which getFeeText
	 * shows as not set. A rate saves its digits ("15%" becomes "15") before the inclusion selector
	 * opens, so the new rate applies whatever is chosen there.
	 */
	private void showFeeRateDialog() {
		ArrayList<String> feeRateList = new ArrayList<String>();

		feeRateList.add(getString(ResourceIds.StringIds.option_not_used));
		for (int rate = 1; rate < 100; rate += 1) {
			feeRateList.add(rate + "%");
		}
		this.showItemSelectorDialog(getString(ResourceIds.StringIds.charge_tip), feeRateList, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				final String rateItem = (String)param;
				if (rateItem == null) {
					return;
				}
				if(rateItem.equals(getString(ResourceIds.StringIds.option_not_used))) {
					PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_FEE_RATE.toString(), "0");
					reloadSettings(true);
				} else {
					String rate = rateItem.replace("%", "");
					PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_FEE_RATE.toString(), rate);

					ArrayList<String> inclusionList = new ArrayList<>();
					inclusionList.add(getString(ResourceIds.StringIds.inclusion_default));
					inclusionList.add(getString(ResourceIds.StringIds.inclusion_alternate));
					showItemSelectorDialog(getString(ResourceIds.StringIds.charge_tip), inclusionList, new BaseDialog.EventListener() {
						@Override
						public void onEvent(BaseDialog.EventType type, Object param) {
							String inclusion = (String)param;
							// The inclusion label is stored as picked. getFeeText appends it after
							// the rate, so the label text becomes part of the displayed value.
							PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_FEE_INCLUSION.toString(), inclusion);
							reloadSettings(true);
						}
					});
				}
			}
		});
	}

	/**
	 * After confirmation, only the first of the two known model names gets a test or real key-mode
	 * choice; every other dongle goes straight to a plain injection-key reset. Events other than
	 * choosing an item are ignored.
	 */
	private void showKeySwitchDialog() {
		this.showConfirmDialog(getString(ResourceIds.StringIds.confirm_injection_key), new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				switch (type) {
					case TYPE_MESSAGE_CONFIRM_CLICKED:
						if (getActivity() != null && PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString()).equals("SMT-A470")) {
							ArrayList<String> items = new ArrayList<>();
							items.add(getString(ResourceIds.StringIds.key_mode_test));
							items.add(getString(ResourceIds.StringIds.key_mode_real));
							showItemSelectorDialog(getString(ResourceIds.StringIds.key_mode_title), items, new BaseDialog.EventListener() {
								@Override
								public void onEvent(BaseDialog.EventType type, Object param) {
									String value = (String) param;
									if (type != BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED) {
										return;
									}
									// Anything other than the test label is sent as "real", so the
									// mode is always one of the two strings.
									String mode = value.equals(getString(ResourceIds.StringIds.key_mode_test)) ? "test" : "real";
									sendInjectionKeyRequest("key-switching", mode);
								}
							});
						} else {
							resetInjectionKey();
						}
						break;
				}
			}
		});
	}

	/**
	 * The admin code is a four-digit entry that must equal the fixed value compared below. A wrong
	 * code closes the flow silently. The serial keypad is numeric with a limit of eight, and
	 * exactly eight digits are needed; shorter input shows the length message instead of sending.
	 */
	private void showSerialInputDialog() {
		showPasswordDialog(getString(ResourceIds.StringIds.input_admin_code), 4, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				String inputValue = (String)param;
				if(inputValue != null && inputValue.equals("9187")) {
					showKeypadDialog(getString(ResourceIds.StringIds.dongle_serial_input), "", BaseDialog.InputMode.INPUTTING_NUMBER, 8, new BaseDialog.EventListener() {
						@Override
						public void onEvent(BaseDialog.EventType type, Object param) {
							String serialNo = (String) param;
							if (serialNo != null) {
								if (serialNo.length() == 8) {
									injectDongleSerial(serialNo);
								} else {
									showMessage(getString(ResourceIds.StringIds.msg_invalid_serial_length));
								}
							}
						}
					});
				}
			}
		});
	}

	/**
	 * "Enabled" stores mode "1", "none" stores "0", and minimum-amount stores "2", then opens an
	 * amount keypad prefilled with the stored amount or "50000". The outer reload runs at once, so
	 * in the minimum-amount case the list refreshes before the amount is entered and again after
	 * it is saved.
	 */
	private void showInstallmentDialog() {
		ArrayList<String> dataList = new ArrayList<>();
		dataList.add(getString(ResourceIds.StringIds.option_none));
		dataList.add(getString(ResourceIds.StringIds.installment_enabled));
		dataList.add(getString(ResourceIds.StringIds.installment_min_amount));
		this.showItemSelectorDialog(getString(ResourceIds.StringIds.installment_title), dataList, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				String installmentMode = (String)param;
				if (installmentMode == null) {
					return;
				}
				if (installmentMode.equals(getString(ResourceIds.StringIds.installment_enabled))) {
					PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT.toString(), "1");
				} else if (installmentMode.equals(getString(ResourceIds.StringIds.installment_min_amount))) {
					PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT.toString(), "2");
					@SuppressWarnings("ConstantConditions") String installmentMinimumAmount = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT_MINIMUM_AMOUNT.toString());
					if (installmentMinimumAmount.length() == 0) {
						installmentMinimumAmount = "50000";
					}
					showKeypadDialog(getString(ResourceIds.StringIds.installment_min_amount), installmentMinimumAmount, BaseDialog.InputMode.INPUTTING_AMOUNT, new BaseDialog.EventListener() {
						@Override
						public void onEvent(BaseDialog.EventType type, Object param) {
							String minimumAmount = (String)param;
							PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT_MINIMUM_AMOUNT.toString(), minimumAmount);
							reloadSettings(true);
						}
					});
				} else {
					PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_INSTALLMENT.toString(), "0");
				}
				reloadSettings(true);
			}
		});
	}

	/**
	 * Builds a merchant-info request and offers "VAN" or "PG" as the source. MemberTypeHandler
	 * receives both this fragment and the prepared request to act on the choice.
	 */
	private void selectMerchantInfoSource() {
		try {
			JSONObject jsonObject = new JSONObject();
			ArrayList<String> items = new ArrayList<>();
			jsonObject.put("service", "function");
			jsonObject.put("getting-data", "merchant-info");
			items.add("VAN");
			items.add("PG");
			this.showItemSelectorDialog(getString(ResourceIds.StringIds.merchant_source_title), items, new MemberTypeHandler(this, jsonObject));
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

	/**
	 * Stores the picked paper size label as given. getPaperSizeText falls back to the default
	 * label when nothing is stored.
	 */
	private void showPaperSizeDialog() {
		ArrayList<String> dataList = new ArrayList<>();
		dataList.add(getString(ResourceIds.StringIds.paper_size_default));
		dataList.add(getString(ResourceIds.StringIds.paper_size_alternate));

		this.showItemSelectorDialog(getString(ResourceIds.StringIds.printer_paper_size), dataList, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				String useMode = (String)param;
				if(useMode == null) {
					return;
				}

				PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_PAPER_SIZE.toString(), useMode);
				reloadSettings(true);
			}
		});
	}

	/**
	 * Maps payment-section rows to their dialogs. Ids without a case, such as the merchant id, are
	 * ignored. The last case needs no break because it ends the switch.
	 */
	private void handleSettingItem(final SettingItemId itemId) {
		switch(itemId) {
			case ID_SETTING_SURTAX:
				showSurtaxDialog();
				break;
			case ID_SETTING_CHARGE_TIP:
				showFeeRateDialog();
				break;
			case ID_SETTING_PRINTER:
				showPrinterCommDialog();
				break;
			case ID_SETTING_INSTALLMENT:
				showInstallmentDialog();
				break;
			case ID_SETTING_DCC_USAGE:
				showDccUseDialog();
				break;
			case ID_SETTING_ERECEIPT_USAGE:
				showEReceiptDialog();
				break;
			case ID_SETTING_SWITCH_PAYMENT_USAGE:
				showSwitchPaymentDialog();
		}
	}

	/**
	 * Offers "none", the internal printer when printerInternal is set, then "[1] …" through "[16]
	 * …". The labels use the same "[n] label" form that getPrinterCommText builds, which keeps
	 * parsing and display in step.
	 */
	private void showPrinterCommDialog() {
		ArrayList<String> dataList = new ArrayList<>();
		dataList.add(getString(ResourceIds.StringIds.option_none));
		if(printerInternal) {
			dataList.add(getString(ResourceIds.StringIds.printer_internal));
		}
		for( int num = 0; num < 16 ; num++ ) {
			dataList.add(String.format("[%d] %s", num + 1, getString(ResourceIds.StringIds.printer)));
		}

		this.showItemSelectorDialog(getString(ResourceIds.StringIds.printer), dataList, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				String commValue = (String)param;
				if(commValue == null) {
					return;
				}
				// "None" and the internal printer are stored as their labels. getPrinterCommText
				// shows them back as they are because they are not numeric.
				if(commValue.equals(getString(ResourceIds.StringIds.option_none)) || commValue.equals(getString(ResourceIds.StringIds.printer_internal))) {
					PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString(), commValue);
				} else {
					// Characters one and two hold the port number. "[7] Printer" gives "7]", and
					// removing "]" leaves "7"; "[12] Printer" gives "12" directly. Only the digits
					// are stored.
					String selectedComm = commValue.substring(1, 3);
					selectedComm = selectedComm.replaceAll("]", "");
					selectedComm = selectedComm.replaceAll(getString(ResourceIds.StringIds.printer), "");
					PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString(), selectedComm);
				}

				reloadSettings(true);

			}
		});
	}

	/**
	 * Dispatches printer-section rows. Both printing-selection rows share one dialog, which uses
	 * the id to choose its labels and key.
	 */
	private void handlePrinterItem(final SettingItemId itemId) {
		switch(itemId) {
			case ID_SETTING_PRINTER:
				showPrinterCommDialog();
				break;
			case ID_SETTING_PRT_MERCHANT:
			case ID_SETTING_PRT_CARD_HOLDER:
				//카드 인쇄 설정
				showPrintingSelectionDialog(itemId);
				break;
			case ID_SETTING_PRINTER_ENCODE:
				showEncodingDialog();
				break;
			case ID_SETTING_PRINTER_PAPER_SIZE:
				showPaperSizeDialog();
				break;
		}
	}

	/**
	 * Offers the default label for the tapped row, merchant or card holder, plus a shared "other"
	 * label. The picked text is saved under the matching key only when an item is actually chosen.
	 */
	private void showPrintingSelectionDialog(final SettingItemId itemId) {
		try {
			ArrayList<String> dataList = new ArrayList<>();
			dataList.add(itemId != SettingItemId.ID_SETTING_PRT_MERCHANT ? getString(ResourceIds.StringIds.print_card_holder_default) : getString(ResourceIds.StringIds.print_merchant_default));
			dataList.add(getString(ResourceIds.StringIds.print_selection_other));
			int titleId = itemId == SettingItemId.ID_SETTING_PRT_MERCHANT ? ResourceIds.StringIds.print_merchant : ResourceIds.StringIds.print_card_holder;

			this.showItemSelectorDialog(getString(titleId), dataList, new BaseDialog.EventListener() {
				@Override
				public void onEvent(BaseDialog.EventType type, Object param) {
					String selectedText = (String) param;
					if (type == BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED) {
						String key = itemId == SettingItemId.ID_SETTING_PRT_MERCHANT ? PaymentSettingKey.PAYMENT_SETTING_PRINTER_MERCHANT_PRINTING_SELECTION.toString() : PaymentSettingKey.PAYMENT_SETTING_PRINTER_CARD_HOLDER_PRINTING_SELECTION.toString();
						PreferenceStore.savePaymentString(getActivity(), key, selectedText);
						reloadSettings(true);
					}
				}
			});
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

	/**
	 * Works like showFeeRateDialog on the surtax keys. "Not used" saves "0", which differs from an
	 * empty value that getSurtaxText shows as 10 percent.
	 */
	private void showSurtaxDialog() {
		ArrayList<String> surtaxList = new ArrayList<>();

		surtaxList.add(getString(ResourceIds.StringIds.option_not_used));
		for (int rate = 1; rate < 100; rate += 1) {
			surtaxList.add(rate + "%");
		}
		this.showItemSelectorDialog(getString(ResourceIds.StringIds.surtax), surtaxList, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				final String rateItem = (String)param;
				if (rateItem == null) {
					return;
				}

				if(rateItem.equals(getString(ResourceIds.StringIds.option_not_used))) {
					PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_SURTAX_RATE.toString(), "0");
					reloadSettings(true);
				} else {
					String rate = rateItem.replace("%", "");
					PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_SURTAX_RATE.toString(), rate);

					ArrayList<String> inclusionList = new ArrayList<>();
					inclusionList.add(getString(ResourceIds.StringIds.inclusion_default));
					inclusionList.add(getString(ResourceIds.StringIds.inclusion_alternate));

					showItemSelectorDialog(getString(ResourceIds.StringIds.surtax), inclusionList, new BaseDialog.EventListener() {
						@Override
						public void onEvent(BaseDialog.EventType type, Object param) {
							String inclusion = (String)param;
							PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_SURTAX_INCLUSION.toString(), inclusion);
							reloadSettings(true);
						}
					});
				}
			}
		});
	}

	/**
	 * Stores the picked switch-payment label and reloads. A null selection is ignored.
	 */
	private void showSwitchPaymentDialog() {
		ArrayList<String> dataList = new ArrayList<>();
		dataList.add(getString(ResourceIds.StringIds.option_used));
		dataList.add(getString(ResourceIds.StringIds.option_not_used));

		this.showItemSelectorDialog(getString(ResourceIds.StringIds.switch_payment_usage), dataList, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				String useMode = (String)param;
				if(useMode == null) {
					return;
				}

				PreferenceStore.savePaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_SWITCH_PAYMENT_USAGE.toString(), useMode);
				reloadSettings(true);
			}
		});
	}

	/**
	 * Key exchange is always offered. Injection key is added for both known models, and serial
	 * input only for the second model name. The exchange still needs a stored CAT ID, otherwise a
	 * dialog asks for one first.
	 */
	private void showDongleManageDialog() {
		ArrayList<String> items = new ArrayList<>();
		@SuppressWarnings("ConstantConditions") String dongleName = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString());
		items.add(getString(ResourceIds.StringIds.menu_exchange_key));
		if(dongleName != null) {
			if (dongleName.equals("SMT-A470") || dongleName.equals("SMT-A420"))
				items.add(getString(ResourceIds.StringIds.menu_injection_key));
			if (dongleName.equals("SMT-A420"))
				items.add(getString(ResourceIds.StringIds.dongle_serial_input));
		}

		this.showItemSelectorDialog(getString(ResourceIds.StringIds.dongle_manage_title), items, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				String value = (String) param;
				if(value == null) {
					return;
				}
				if (type == BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED) {
					if (value.equals(getString(ResourceIds.StringIds.menu_exchange_key))) {
						@SuppressWarnings("ConstantConditions") String catId = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString());
						if (catId.length() == 0) {
							showMessageDialog(getString(ResourceIds.StringIds.msg_cat_id_required), null);
						} else {
							exchangeDongleKey();
						}
					} else if (value.equals(getString(ResourceIds.StringIds.menu_injection_key))) {
						showKeySwitchDialog();
					} else if (value.equals(getString(ResourceIds.StringIds.dongle_serial_input))) {
						showSerialInputDialog();
					}
				}
			}
		});
	}

	private void placeholderAction() {

	}

	/**
	 * Offers eleven test labels, but only when a dongle name was loaded. The chosen label's
	 * position selects the content: position 0 prints a command sample, and position n prints n
	 * blocks. Each block has a heading and 26 sample lines, so "[3K]" at position 3 prints 78
	 * lines. The text is sent to the configured printer as a byte array.
	 */
	private void runPrinterTest() {
		ArrayList<String> items = new ArrayList<String>();

		@SuppressWarnings("ConstantConditions") String dongleName = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString());
		/** 테스트할 프린터 출력 내용을 여러 개로 구성 */
		final String []s = new String[] {
				"     ESP Command Test     ",
				"     Printer Test [1K]    ",
				"     Printer Test [2K]    ",
				"     Printer Test [3K]    ",
				"     Printer Test [4K]    ",
				"     Printer Test [5K]    ",
				"     Printer Test [6K]    ",
				"     Printer Test [7K]    ",
				"     Printer Test [8K]    ",
				"     Printer Test [9K]    ",
				"     Printer Test [10K]   "
		};

		if(getActivity() == null) {
			return;
		}

		if(dongleName != null) {
			Collections.addAll(items, s);
		}

		// The title is a fixed literal here, not a string resource.
		this.showItemSelectorDialog(("Printer Test"), items, new BaseDialog.EventListener() {
			@Override
			public void onEvent(BaseDialog.EventType type, Object param) {
				int idx = 0;
				String item = (String)param;
				if (item == null) {
					return;
				}

				if(getActivity() == null) {
					return;
				}

				if (type == BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED) {
					// 여러 개의 예제 중 어떤 테스트 순번에 걸리는지 확인을 위해 위치를 확인한다
					StringBuilder buf = new StringBuilder();

					/** ESCPOS 명령어 설명하도록 샘플 */
					final byte[] initPrinter = { 0x1B, 0x40 };
					final byte[] quadHeightSize = { 0x1D, 0x21, 0x10 };
					final byte[] doubleHeightSize = { 0x1D, 0x21, 0x01 };
					final byte[] normalTextSize = { 0x1D, 0x21, 0x00 };
					final byte[] BarcodePrintCMD = { 0x1D, 0x6B };
					final byte[] BarcodeSelectCODE39 = { 0x49 };
					final byte[] cuttingPaper = { 0x1B, 0x6D };


					// The index is found by case-insensitive match against the labels. A text that
					// matches nothing keeps index 0, the command sample.
					for( int i = 0; i < s.length; i++ ) {
						if (s[ i ].equalsIgnoreCase(item)) {
							idx = i;
							break;
						}
					}

					/** 프린터 초기화 시작 알림 */
					buf.append(new String(initPrinter));

					// The byte arrays are named after their commands, and their values are written
					// into the text as characters before the readable lines.
					if(idx == 0) {
						/** ESCPOS 명령 샘플 */
						buf.append("- Printing Start! -\n");
						buf.append(new String(normalTextSize)).append("Normal Text").append("\n");
						buf.append(new String(doubleHeightSize)).append("Double Height Text").append("\n");
						buf.append(new String(normalTextSize)).append(new String(quadHeightSize)).append("Double Weight Text").append("\n");
						buf.append(new String(normalTextSize)).append(new String(doubleHeightSize)).append(new String(quadHeightSize)).append("Double Height + Weight Text").append("\n");
						buf.append(new String(normalTextSize)).append(new String(normalTextSize)).append("Barcode Printer").append("\n");
						// Every byte in these arrays is below 0x80, so new String and the later
						// KSC5601 encoding both keep them unchanged.
						buf.append(new String(BarcodePrintCMD)).append(new String(BarcodeSelectCODE39)).append(new String(new byte[]{10, })).append("1234564890");
						buf.append("\n\n\n");
						buf.append("- Printing Ended! -\n\n\n");
						buf.append(new String(cuttingPaper));
					} else {
						/** 자체 예제 */
						for (int i = 0; i < idx; i++) {
							// The heading repeats the chosen label on every block; only the count
							// changes with the index.
							buf.append(new String(doubleHeightSize)).append(s[idx]).append("\n");
							buf.append(new String(normalTextSize));

							// Each pass adds two lines, so 13 passes give 26 sample lines per
							// block.
							for (int j = 0; j < 13; j++) {
								buf.append("1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ\n");
								buf.append("!@#$%^&*()abcdefghijklmnopqrstuvwxyz\n");
							}
						}
						buf.append("-END-\n\n\n");
						buf.append(new String(cuttingPaper));
					}

					try {
						JSONObject jsonObject = new JSONObject();
						JSONArray jsonArray = new JSONArray();
						StringBuilder printerCommand = new StringBuilder();

						@SuppressWarnings("ConstantConditions")
						String strComm = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_PRINTER_COMM.toString());
						if(strComm.length() > 0) {
							// No printer configured means nothing is sent; the else branch asks
							// for a printer number instead.
							byte[] bytes = buf.toString().getBytes("KSC5601");
							// Java bytes are signed, so values above 0x7F, such as multibyte
							// characters, go into the JSON array as negative numbers.
							for (byte b : bytes) {
								jsonArray.put(b);
							}

							// The internal printer is addressed by name. A numbered port is
							// appended to the prefix, so stored "3" becomes "printer-comm3".
							if (strComm.equals(getString(ResourceIds.StringIds.printer_internal))) {
								printerCommand.append("printer-internal");
							} else {
								printerCommand.append("printer-comm");
								printerCommand.append(strComm);
							}
							jsonObject.put("service", "printing");
							jsonObject.put("printer", printerCommand.toString());
							jsonObject.put("contents", jsonArray);
							getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
								@Override
								public void onResponse(JSONObject jsonObject) throws Exception {
									if (jsonObject.getString("event").equals("status")) {
										showConfirmDialog(jsonObject.getString("description"));
									}
								}
							}, new UICore.JsonCallback() {
								@Override
								public void onResponse(JSONObject jsonObject) throws Exception {
									dismissConfirmDialog();
									if (Integer.parseInt(jsonObject.getString("service-result")) == 0) {
										showMessage(getString(ResourceIds.StringIds.msg_print_success));
									} else {
										if (jsonObject.has("service-description")) {
											showMessage(jsonObject.getString("service-description")); // 실패 결과메시지
										} else {
											showMessage(getString(ResourceIds.StringIds.msg_service_failed));
										}
									}
								}
							});
						} else {
							dismissConfirmDialog();
							// The message asks the user to choose a target printer number. A
							// non-null dialog result then opens showPrinterCommDialog.
							showMessageDialog("출력 대상 프린터 번호를 지정해 주세요.", new BaseDialog.EventListener() {
								@Override
								public void onEvent(BaseDialog.EventType type, Object param) {
									if(param == null) {
										return;
									}
									showPrinterCommDialog();
								}
							});
						}

					} catch (Exception ex) {
						LogUtil.logException(ex);
					}
				}
			}
		});
	}

	/**
	 * Asks the device which printers it supports and sets printerInternal when "printer-internal"
	 * is listed with service-result 0. The callback runs after the response, even if parsing
	 * failed, but not if building or sending the request throws.
	 */
	final void checkInternalPrinter(final ItemListFragment.VarargsAction callback) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("service", "indicate");
			jsonObject.put("compatible-info", "whole-device");
			getUiCore().requestWithCallback(jsonObject, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					try {
						// The printer array is read before the result code. A response without it
						// goes to the catch and leaves printerInternal unchanged, but the callback
						// still runs.
						JSONArray jsonArray = jsonObject.getJSONArray("printer");
						if (Integer.parseInt(jsonObject.getString("service-result")) == 0) {
							for (int i = 0; i < jsonArray.length(); ++i) {
								if (jsonArray.getString(i).equals("printer-internal")) {
									printerInternal = true;
									break;
								}
							}
						}
					} catch (Exception ex) {
						LogUtil.logException(ex);
					}
					callback.onResult();
				}
			});
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

    /**
     * Runs an integrity check and appends a record to IntegrityRecordDao. The record holds the
     * stored auth info and version joined into one string, and success means service-result 0. The
     * reload then shows it in the dongle section's history.
     */
    private void checkDongleIntegrity() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("service", "function");
			jsonObject.put("dongle-manage", "check-integrity");
			getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) throws Exception {
					if(jsonObject.has("event") && jsonObject.getString("event").equals("status")) {
						showConfirmDialog(jsonObject.getString("description"));
					}
				}
			}, new UICore.JsonCallback() {
				@Override
				public void onResponse(JSONObject jsonObject) throws Exception {
					dismissConfirmDialog();
					try {
						int serviceResult = Integer.parseInt(jsonObject.getString("service-result"));
						@SuppressWarnings("ConstantConditions") String dongleAuthInfo = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_AUTH_INFO.toString());
						@SuppressWarnings("ConstantConditions") String dongleAuthVersion = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_AUTH_VER.toString());
						// The auth fields come from preferences, not from this response, so they
						// reflect the last successful fetchDeviceInfo.
						new IntegrityRecordDao().saveRecord(getActivity(), dongleAuthInfo + dongleAuthVersion, serviceResult == 0);
						reloadSettings(true);
					} catch(Exception e) {
						LogUtil.logException(e);
					}
				}
			});
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

    /**
     * Reached from any of the three integrity rows or the placeholder row. It only confirms before
     * calling checkDongleIntegrity.
     */
    private void confirmDongleIntegrity() {
		this.showConfirmDialog(getString(ResourceIds.StringIds.confirm_check_integrity), new BaseDialog.EventListener() {
            @Override
            public void onEvent(BaseDialog.EventType type, Object param) {
                switch (type) {
                    case TYPE_MESSAGE_CONFIRM_CLICKED:
						checkDongleIntegrity();
                        break;
                }
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        super.onCreateView(inflater, container, savedInstance);

        // The lock icon and toggleClickListener set up here are what flip settingsLocked. The icon
        // starts as locked to match the field's initial value.
        buildListLayout(getString(ResourceIds.StringIds.payment_setting_title), false, ResourceIds.DrawableRes.ic_lock, this.toggleClickListener);

        this.bindAdapter();
        // The view returned is the root layout built above, not the result of the super call.
        return getRootLayout();
    }

    @Override
    public void onStart() {
        // On a normal start this runs before onResume, so the list is loaded twice: first without
        // clearing, then with clearing.
        this.reloadSettings(false);
        super.onStart();
    }

    @Override
    public void onItemAction(int sectionId, int rowId) {
        // Both ids are ordinals. values()[] throws for an index outside the enum, so list ids must
        // come from these enums.
        final PaymentTab section = PaymentTab.values()[sectionId];
        final SettingItemId itemId = SettingItemId.values()[rowId];

		switch (section) {
            case ID_PAYMENT_SETTING:
            case ID_PAYMENT_PRINTER:
			case ID_PAYMENT_MERCHANT:
				// The three gated sections fall through to one check. The dongle section is not
				// gated here because its maintenance actions use admin codes.
				if (this.settingsLocked) {
					this.showMessage(this.getString(ResourceIds.StringIds.msg_unlock_required));
					return;
				}
        }

        switch( section ) {
            case ID_PAYMENT_SETTING:
				handleSettingItem(itemId);
				break;
            case ID_PAYMENT_MERCHANT:
				if(itemId == SettingItemId.ID_MERCHANT_DELETE) {
					deleteMerchant();
				} else {
					selectMerchantInfoSource();
				}
                break;
            case ID_PAYMENT_PRINTER:
				handlePrinterItem(itemId);
                break;
			case ID_PAYMENT_DONGLE:
                switch (itemId) {
					case ID_CHECKING_DONGLE_KEY_INTEGRITY:
						checkDongleInjectionKey();
						break;
					case ID_CHECKING_DONGLE_KEY_EXCHANGE_INFO:
						// The same CAT ID guard as the dongle menu, because the key exchange sends
						// the stored CAT ID.
						@SuppressWarnings("ConstantConditions") String catId = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_MERCHANT_CAT_ID.toString());
						if (catId.length() == 0) {
							showMessageDialog(getString(ResourceIds.StringIds.msg_cat_id_required), null);
						} else {
							exchangeDongleKey();
						}
						break;
					case ID_DONGLE_NAME:
						confirmRefreshDeviceInfo();
						break;
					case ID_CHECKING_DONGLE_INTEGRITY_1:
					case ID_CHECKING_DONGLE_INTEGRITY_2:
					case ID_CHECKING_DONGLE_INTEGRITY_3:
						confirmDongleIntegrity();
						break;
                    case ID_DONGLE_MANAGE:
                        // Accepts up to eight digits and acts only on the enter event. Two fixed
                        // codes open dongle management, another opens the printer test, and one
                        // more is accepted but does nothing. Any other value is ignored.
                        showPasswordDialog(getString(ResourceIds.StringIds.input_admin_code), 8, new BaseDialog.EventListener() {
                            @Override
                            public void onEvent(BaseDialog.EventType type, Object param) {
                                String value = (String) param;

                                if (type != BaseDialog.EventType.TYPE_KEYPAD_ENTER_CLICKED) {
                                    return;
                                }
                                if(getActivity() == null) {
                                    return;
                                }
                                if (value.equals("70012589")||value.equals("14861309")) {
                                    @SuppressWarnings("ConstantConditions") final String dongleName = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString());
                                    // With no stored dongle name, device info is fetched first.
                                    // The follow-up reopens management only if the fetch succeeded
                                    // and a name was stored.
                                    if(dongleName.length() > 0) {
                                        showDongleManageDialog();
                                    } else {
                                        fetchDeviceInfo(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The fragment may have been detached while the
                                                // request was pending, so the activity is checked
                                                // again before reading preferences.
                                                if (getActivity() == null) return;

                                                @SuppressWarnings("ConstantConditions") final String dongleName = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString());
                                                if (dongleName.length() > 0) {
                                                    showDongleManageDialog();
                                                }
                                            }
                                        });
                                    }
                                } else if(value.equals("7412")) {
									@SuppressWarnings("ConstantConditions") final String dongleName = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString());
									// The printer test follows the same rule: a known dongle name
									// is needed, and one is fetched first when missing.
									if(dongleName.length() > 0) {
										runPrinterTest();
									} else {
										fetchDeviceInfo(new Runnable() {
											@Override
											public void run() {
												if (getActivity() == null) return;

												@SuppressWarnings("ConstantConditions") final String dongleName = PreferenceStore.loadPaymentString(getActivity(), PaymentSettingKey.PAYMENT_SETTING_DONGLE_NAME.toString());
												if (dongleName.length() > 0) {
													runPrinterTest();
												}
											}
										});
									}
                                } else if (value.equals("7411")) {
									// no action for this code
                                }

                            }
                        });
						break;
				}
		}
	}

	@Override
	public void onResume() {
		// Reloading with clearing here refreshes the list after any screen returns to this
		// fragment.
		this.reloadSettings(true);
		super.onResume();
	}

    /**
     * Section ids are the ordinals of these constants, so reordering them changes which handler
     * and lock rule a section gets. Only the last four are handled in onItemAction.
     */
    enum PaymentTab {
        ID_PAYMENT_LOGO,
        ID_PAYMENT_VIEW,
        ID_PAYMENT_SETTING,
        ID_PAYMENT_PRINTER,
		ID_PAYMENT_MERCHANT,
        ID_PAYMENT_DONGLE
    }

	/**
	 * Row ids are these ordinals. The three INTEGRITY constants must stay consecutive because
	 * refreshSettingList computes ids as INTEGRITY_1's ordinal plus the record index. Inserting
	 * constants anywhere shifts every later id.
	 */
	enum SettingItemId {
    	//Payment
    	ID_CARD_APPROVAL,
        ID_CASH_APPROVAL,
        ID_BAR_QR_CODE_APPROVAL,
    	ID_REFUND,

    	//Setting
		ID_SETTING_SURTAX,
        ID_SETTING_CHARGE_TIP,
		ID_SETTING_INSTALLMENT,
        ID_SETTING_MERCHANT,

        //Printer
		ID_SETTING_PRINTER,
		ID_SETTING_PRINTER_ENCODE,
        ID_SETTING_PRINTER_PAPER_SIZE,
        ID_SETTING_DCC_USAGE,
		ID_SETTING_ERECEIPT_USAGE,
        ID_SETTING_SWITCH_PAYMENT_USAGE,


        ID_MERCHANT_REGISTER,
        ID_MERCHANT_DELETE,

        //Dongle
        ID_DONGLE_NAME,
		ID_DONGLE_MANAGE,
		ID_DONGLE_AUTHENTICATED_INFORMATION,
		ID_CHECKING_DONGLE_INTEGRITY_1,
		ID_CHECKING_DONGLE_INTEGRITY_2,
		ID_CHECKING_DONGLE_INTEGRITY_3,
		ID_CHECKING_DONGLE_KEY_INTEGRITY,
		ID_CHECKING_DONGLE_KEY_EXCHANGE_INFO,
		ID_SETTING_PRT_CARD_HOLDER,
		ID_SETTING_PRT_MERCHANT;
	}


	/**
	 * The strings are the persisted preference keys, returned by toString and used everywhere
	 * through it. Changing one, including its spelling, makes the value stored under the old key
	 * unreachable.
	 */
	public enum PaymentSettingKey {
        PAYMENT_SETTING_SURTAX_RATE("payment-setting-surtax-rate"),
        PAYMENT_SETTING_SURTAX_INCLUSION("payment-setting-surtax-inclusion"),
        PAYMENT_SETTING_FEE_RATE("payment-setting-fee-rate"),
        PAYMENT_SETTING_FEE_INCLUSION("payment-setting-fee-inclusion"),
        PAYMENT_SETTING_INSTALLMENT("payment-setting-installment"),
        PAYMENT_SETTING_INSTALLMENT_MINIMUM_AMOUNT("payment-setting-installment-minimum-amount"),
        PAYMENT_SETTING_DCC_USE("payment-dcc-use"),
        PAYMENT_SETTING_ERECEIPT_USAGE("ereceipt-use"),
        PAYMENT_SETTING_SWITCH_PAYMENT_USAGE("switch-payment-use"),
        PAYMENT_SETTING_PRINTER_COMM("payment-setting-printer-comm"),
        PAYMENT_SETTING_PRINTER_ENCODING("payment-setting-printer-encoding"),
        PAYMENT_SETTING_PRINTER_PAPER_SIZE("payment-setting-printer-paper-size"),
        PAYMENT_SETTING_MERCHANT_TYPE("payment-setting-merchant-type"),
        PAYMENT_SETTING_MERCHANT_CAT_ID("payment-setting-merchant-cat-id"),
        PAYMENT_SETTING_BUSINESS_NAME("payment-setting-business-name"),
        PAYMENT_SETTING_BUSINESS_OWNER_NAME("payment-setting-business-owner-name"),
        PAYMENT_SETTING_BUSINESS_NO("payment-setting-business-no"),
        PAYMENT_SETTING_BUSINESS_PHONE_NO("payment-setting-business-phone-no"),
        PAYMENT_SETTING_BUSINESS_ADDRESS("payment-setting-business-address"),
        PAYMENT_SETTING_DONGLE_NAME("payment-setting-dongle-name"),
        PAYMENT_SETTING_DONGLE_INTEGRITY_INFO("payment-setting-dongle-integrity-info"),
        PAYMENT_SETTING_DONGLE_AUTH_INFO("payment-setting-dongle-auth-info"),
        PAYMENT_SETTING_DONGLE_AUTH_VER("payment-setting-dongle-auth-ver"),
        PAYMENT_SETTING_DONGLE_KEY_EXCHANGE_INFO("payment-setting-dongle-key-exchange-info"),
        PAYMENT_SETTING_DONGLE_KEY_INTEGRITY_INFO("payment-setting-dongle-key-integrity-info"),
        PAYMENT_SETTING_DONGLE_SERIAL_NO("payment-setting-dongle-serial-no"),
        PAYMENT_SETTING_PRINTER_CARD_HOLDER_PRINTING_SELECTION("payment-setting-printer-cardholer-printing-selection"),
		PAYMENT_SETTING_PRINTER_MERCHANT_PRINTING_SELECTION("payment-setting-printer-merchant-printing-selection");

        /**
         * Holds the preference key string that toString returns; it is set once in the
         * constructor.
         */
        private final String m_strPrefix;

        PaymentSettingKey(final String strPrefix) {
            m_strPrefix = strPrefix;
        }

        @Override
        public String toString() {
            return m_strPrefix;
        }
    }
}
