/*
 * Builds, positions, shows and removes an in-app message drawn in a WebView on top of the
 * activity's decor view, and turns taps and page commands into app actions. show() checks the
 * decor view and the display rules, then posts a ShowRunnable that calls inflateLayout,
 * createLayoutParams, applyLayoutPosition, setupCloseButton, setupLayoutListener and attachView in
 * that order. These steps share the view, superView, activity and sizes fields, so each one reads
 * what the step before it wrote. Taps reach onZoneTap, handleAction or onClick. hide() records the
 * seen event and runs an exit animation, and onAnimationEnd then calls destroy() and the
 * completion listener. Seen logs, click logs, lead input and survey answers build up in fields for
 * later reads.
 */
package app.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderInappActivity;
import com.useinsider.insider.InsiderView;

import app.push.util.PushUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own animation listener, so the exit animation started by hide comes back to
 * onAnimationEnd. It is also the tap listener for the touch zones built in attachView and the
 * click listener for the close button.
 */
public class InappWebView implements Animation.AnimationListener, ZoneTapListener, View.OnClickListener {

	/**
	 * Set to true by onDrawn and back to false by hide. onClick ignores taps while it is false,
	 * and onAnimationEnd tears down only when it is false.
	 */
	public boolean drawn;
	/**
	 * Root of the inflated layout; wrapWithOverlay replaces it with the dimming container, so for
	 * type 1 it points at that container from then on.
	 */
	public View view;
	public MessageConfig inappData;
	public InappConfig config;
	public Activity activity;
	/**
	 * The activity's decor view, set in show() and measured by every size calculation; destroy()
	 * sets it back to null.
	 */
	public ViewGroup superView;
	public CompletionListener listener;
	/**
	 * Filled by calculateSize. sizes[2] scales the text and close-button sizes, so the all-zero
	 * array returned on a failed calculation makes those sizes zero.
	 */
	public int[] sizes = {0, 0, 0, 0}; // viewWidth, viewHeight, screenWidth, screenHeight

	public LayoutInflater inflater;

	/**
	 * Counts displays, control-group hits included. shouldSkip, getInputData and
	 * getQuestionAnswers act only when it is above zero.
	 */
	public int displayCount = 0;
	/**
	 * Sent as dismiss_type by trackSeen. onClick sets 5 for the close button and show sets 8 for
	 * the control group; onZoneTap or a 'dismiss' command key can overwrite it.
	 */
	public int dismissType = 5;
	public int type;
	public int inappType = -1;
	/**
	 * Handed to each TouchZoneView; inflateLayout sets it to 5 for layout style 2 and to 3 for
	 * every other style.
	 */
	public int inflatedType = 5;
	public int animDuration;
	/**
	 * Navigation bar height, measured by ShowRunnable before layout, and used as the bottom margin
	 * or offset by the banner, overlay, custom-position and keyboard-restore layouts.
	 */
	public int topOffset = 0;
	public int layoutStyle;
	public int timeoutMs = 0;
	/**
	 * Latest lead value, taken from the native form (action 6) or a 'lead' command; getInputData
	 * reports it.
	 */
	public String input = "";
	/**
	 * When true, onClick leaves the current dismissType in place instead of resetting it to 5.
	 */
	public boolean keepOnClick = false;
	/**
	 * Set by setupCloseButton; attachView subtracts it from the view width to size the touch zone,
	 * so the close button has to be set up first.
	 */
	public float closeTextSize = 0f;
	/**
	 * Width and height percents used by calculateDimensions for top and bottom banners; that
	 * method overwrites them for some inappType values, and the new values stay in the fields.
	 */
	public float verticalPercent = 12.0f;
	public float horizontalPercent = 100.0f;
	/**
	 * Saved by moveToTop and restored by applyTopMargin; if applyTopMargin runs with no moveToTop
	 * before it, it restores NO_GRAVITY.
	 */
	public int originalGravity = Gravity.NO_GRAVITY;
	/**
	 * Click entries from send_click_data commands; trackSeen attaches them to the stored seen log
	 * and then starts a new array.
	 */
	public JSONArray clickLogs = new JSONArray();

	/**
	 * Kept as parallel lists: each survey answer adds one question and its answer at the same
	 * index, and getQuestionAnswers pairs them by index.
	 */
	public final ArrayList<String> questions = new ArrayList<>();
	public final ArrayList<String> answers = new ArrayList<>();

	/**
	 * One seen record per trackSeen call, holding ids, dismiss type and any click logs.
	 */
	public final ArrayList<Map<String, Object>> logs = new ArrayList<>();

// Yapıcı metot
	public InappWebView(InappConfig inappConfig, ShowRunnable runnable) {
		// If reading the JSON fails, the fields not yet set keep their defaults (for example
		// inappType stays -1), and the error is only reported.
		try {
			this.config = inappConfig; // Inappconfig nesnesini kaydet
			this.inappData = new MessageConfig(inappConfig.json); // MessageConfig nesnesini oluştur
			this.timeoutMs = config.timeoutSeconds * 1000; // Zaman aşımı süresini milisaniyeye çevir
			this.layoutStyle = inappData.getInt("layoutStyle"); // Yerleşim stilini al
			this.type = inappData.getInt("type"); // InApp türünü al
			// inappType together with type picks the animation: inappType 1 with type 2 gets a
			// fixed 250 ms below and the slide animations in onDrawn and hide, while other pairs
			// use the configured duration, which defaults to 400 ms.
			this.inappType = inappData.getInt("inappType"); // InApp türünü al
			// Animasyon süresini ayarla
			this.animDuration = (inappType == 1 && type == 2) ? 250 : inappConfig.animDuration;
			this.clickLogs = new JSONArray(); // Click kayıtları listesini sıfırla
		} catch (Exception e) { // Hata durumunda
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

// Çizim tamamlandığında çağrılan metot
	public static void onDrawn(InappWebView inapp) {
		// attachView calls this after ShowCallback has added the view. Setting drawn lets onClick
		// accept taps, and the entrance animation then makes the invisible view visible: a
		// slide-up for inappType 1 with type 2, a fade-in otherwise.
		try {
			if (inapp.view != null) { // View null değilse
				inapp.drawn = true; // Çizim tamamlandı olarak işaretle
				// Animasyon başlat
				int animationId = inapp.inappType == 1 && inapp.type == 2 ?
						AnimationIds.ins_anim_xcv_slideup : AnimationIds.ins_anim_xcv_fadein;
				inapp.animateVisibility(animationId, View.VISIBLE);
				InsiderLogger.logInfo("web_view", "Webview has been drawn.", "{'inapp_id': '" + inapp.config.inappId + "', " +
								"'variant_id': '" + inapp.config.variantId + "', " +
								"'width': '" + inapp.view.getWidth() + "', " +
								"'height': '" + inapp.view.getHeight() + "' }",
						"Inapp-startInapp");
			}
		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
	}

	/**
	 * Stores the dismiss type, runs the action and then removes the in-app. Actions 9 and 10,
	 * action 6 with invalid input, and action 3 when its fallback fails all return before the
	 * shared removal at the end.
	 */
	@Override
	public void onZoneTap(int dismiss, int action, String actionHelper) {
		try {
			InsiderLogger.logInfo("web_view", "Received data from WebView.", "{'dismiss_type': '" + dismiss + "', " +
							"'action': '" + action + "', " +
							"'action_helper': '" + actionHelper + "', " +
							"'inapp_id': '" + config.inappId + "' , " +
							"'variant_id': '" + config.variantId + "'}",
					"Inapp-dismiss");
			dismissType = dismiss;
			String redirectUrl = "";
			switch (action) {
				case 0:
					SdkUtils.copyToClipboard(activity, actionHelper); // Kopyalama işlemi
					break;
				// Actions 1 and 2 both open this app's page in the system settings.
				case 1:
				case 2:
					openAppSettings(); // Uygulama ayarlarını aç
					break;
				case 3:
					try {
						// actionHelper is first read as a JSON object of deep-link key/value
						// pairs, passed on with a type 1 button-click callback. If parsing or
						// reading it throws, the catch below opens it as a URI with ACTION_VIEW
						// instead.
						JSONObject intentJSON = new JSONObject(actionHelper);
						Iterator<String> extras = intentJSON.keys();
						while (extras.hasNext()) {
							String key = extras.next();
							Insider.Instance.putInappCallbackDeepLinkingData(key,
									intentJSON.getString(key));
						}
						try {
							JSONObject insiderCallbackJSONObject = new JSONObject();
							insiderCallbackJSONObject.put("type", 1);
							Insider.Instance.performInsiderCallback(
									insiderCallbackJSONObject,
									EventType.INAPP_BUTTON_CLICK
							);

						} catch (Exception localException) {
							Insider.Instance.putException(localException);
						}

					} catch (Exception ex) {
						// When the URI can't be opened, the in-app is removed here, and the return
						// skips the removal after the switch.
						try {
							Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(actionHelper));
							activity.startActivity(intent); // Yönlendirme işlemi
						} catch (Exception e) {
							Insider.Instance.removeInapp(activity); // InApp'i kaldır
							Insider.Instance.putException(e); // Hata kaydet
							return;
						}
					}


					break;
				case 10:
					// Action 10 tags actionHelper as an event through the URL tracker and returns,
					// so the in-app stays up; the boolean passed is true for types 1 and 3.
					boolean onboarding = (type == 1 || type == 3);
					SdkUtils.trackUrlEvent(activity, "url", Insider.Instance.tagEvent(actionHelper), onboarding); // URL etkinliği izleniyor.
					return;
				case 9:
					String decodedString = URLDecoder.decode(actionHelper.replaceFirst("insiderurl://", ""), "UTF-8");
					JSONObject jsonObject = new JSONObject(decodedString);

					boolean dismissInApp = false;
					Object eventObject = null;

					PushUtils.logEvent(EventType2.processTemplateStoreURL, 4, new Object[]{decodedString});

					// keys() is fetched again on each pass and the key is removed at the bottom,
					// so the loop empties the object one key at a time. A key that throws jumps to
					// the outer catch, which removes the in-app.
					while (jsonObject.keys().hasNext()) {
						String key = jsonObject.keys().next();
						// silent_dismiss removes the in-app at once, while 'dismiss' only sets a
						// flag, so that removal waits until every key has been handled.
						if (key.equals("silent_dismiss")) {
							Insider.Instance.removeInappSilently(activity);
						} else if (key.equals("redirection")) {
							redirectUrl = jsonObject.getString(key);
						} else if (key.equals("dismiss")) {
							dismissType = jsonObject.getInt(key);
							dismissInApp = true;
						} else if (key.equals("event")) {
							eventObject = jsonObject.get(key);
						} else if (key.equals("send_click_data")) {
							JSONObject logUserAction = jsonObject.getJSONObject(key);

							try {
								// Clicks are recorded only for a non-zero campaign id; each entry
								// gets a timestamp in seconds and waits in clickLogs until
								// trackSeen.
								if (config.inappId != 0) {
									logUserAction.put("timestamp", SdkUtils.currentTimeSeconds());
									clickLogs.put(logUserAction); // Click kayıtlarına ekle
									PushUtils.logEvent(EventType2.inappClickLog, 4, new Object[]{logUserAction});
								}
							} catch (Exception e) {
								Insider.Instance.putException(e); // Hata kaydet
							}
						} else {
							// Any other key, such as copy, survey, attributes or externalUrl, goes
							// to handleAction.
							Object value = jsonObject.get(key);
							handleAction(key, value);
						}

						jsonObject.remove(key);
					}

					if (dismissInApp) {
						Insider.Instance.removeInapp(activity); // InApp'i kaldır
					}

					// The saved event list runs through handleAction 500 ms after the loop, on a
					// Handler bound to the current thread's looper, so it fires after any removal
					// started above.
					if (eventObject != null) {
						Object event = eventObject;
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								handleAction("event", event);
							}
						}, 500);
					}

					// Redirection runs last, after removal and event scheduling.
					if (redirectUrl.length() > 0) {
						Intent redirectionIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(redirectUrl));
						activity.startActivity(redirectionIntent); // Yönlendirme işlemi
					}

					return;

				// Native lead form submit: each failed check shows a toast and returns, so the
				// form stays up; only valid input is stored, and then the in-app is removed after
				// the switch.
				case 6:
					EditText textInput = view.findViewById(IdRes.insider_lead_content);
					CheckBox checkBoxInput = view.findViewById(IdRes.isTermsOkCb);

					MessageConfig.HintConfig hintConfig = inappData.hintConfig;
					MessageConfig.StyleConfig styleConfig = inappData.styleConfig;

					// The checkbox test applies only when the layout has a terms checkbox, and it
					// runs before the text checks.
					if (checkBoxInput != null && !checkBoxInput.isChecked()) {
						Toast.makeText(activity, styleConfig.termsErrorMessage, Toast.LENGTH_SHORT).show();
						return;
					}

					if (textInput.getText() != null && textInput.getText().toString().length() == 0) {
						Toast.makeText(activity, hintConfig.errorMessage, Toast.LENGTH_SHORT).show();
						return;
					}

					String leadInput = textInput.getText().toString();

					// validationType 1 requires an email and 2 a phone number; any other value
					// skips the format check.
					if (hintConfig.validationType == 1 && !SdkUtils.isValidEmail(leadInput)) {
						Toast.makeText(activity, hintConfig.errorMessage, Toast.LENGTH_SHORT).show();
						return;
					}

					if (hintConfig.validationType == 2 && !SdkUtils.isValidPhone(leadInput)) {
						Toast.makeText(activity, hintConfig.errorMessage, Toast.LENGTH_SHORT).show();
						return;
					}

					// With an empty attributeKey the value is kept only in input and not written
					// to the user profile.
					if (!hintConfig.attributeKey.equals("")) {
						Insider.Instance.getCurrentUser().setCustomAttribute(hintConfig.attributeKey, leadInput);
					}

					input = leadInput;

					break;
			}
			// Action 9 handles its own dismissal above; every other action that gets here closes
			// the in-app.
			if (action != 9) {
				Insider.Instance.removeInapp(activity); // InApp'i kaldır
			}
		} catch (Exception e) {
			Insider.Instance.removeInapp(activity); // InApp'i kaldır
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * Called from hide, so dismissType should be final by then. It sends an inapp_seen event with
	 * id, variant and dismiss type, then keeps the same map in logs. Nothing happens for campaign
	 * id 0 or while SdkConfig.dirty is set.
	 */
	public final void trackSeen() {
		try {
			if (config.inappId == 0 || SdkConfig.dirty) return;

			ConcurrentHashMap<String, Object> logData = new ConcurrentHashMap<>();
			logData.put("inapp_id", config.inappId);
			logData.put("variant_id", config.variantId);
			logData.put("dismiss_type", dismissType);

			CustomEvent event = Insider.Instance.tagEvent("inapp_seen");
			event.addParameters(logData);

			event.send();

			// click_logs is added after event.send(), so only the stored log carries the clicks,
			// not the event that was sent.
			if (clickLogs.length() > 0) {
				logData.put("click_logs", clickLogs);
				clickLogs = new JSONArray(); // Tıklama kayıtlarını sıfırla
			}
			logs.add(logData);

		} catch (Exception e) {
			Insider.Instance.putException(e);
		}

	}

	/**
	 * Builds the params added to lead_collected events: campaign_id and variant_id as typed event
	 * JSON, each kept only if buildEventJson produced a 'value' field.
	 */
	public final JSONArray buildCampaignParams() {
		java.util.ArrayList<JSONObject> out = new java.util.ArrayList<>();

		JSONObject campaignIdParam = SdkUtils.buildEventJson("int", "campaign_id", Integer.valueOf(config.inappId));
		JSONObject variantIdParam = SdkUtils.buildEventJson("int", "variant_id", Integer.valueOf(config.variantId));

		if (campaignIdParam.has("value")) out.add(campaignIdParam);
		if (variantIdParam.has("value")) out.add(variantIdParam);

		return new JSONArray(out);
	}


	/**
	 * Styles the optional header and body from the message JSON. Font size is a percent of screen
	 * width (sizes[2]) and the side margins a percent of view width (sizes[0]), so sizes must
	 * already be computed.
	 */
	public final void applyTextStyles() {
		try {
			TextView headerTV = view.findViewById(IdRes.headerTv);

			if (headerTV != null) {
				if (inappData.hasKey("headerText") && inappData.getString("headerText").length() > 0) {
					int textColor = Color.parseColor(inappData.getString("headerColor"));
					// Example: a screen width of 1080 and a headerSize of 5 give a 54 px font.
					float headerSize = sizes[2] * inappData.getFloat("headerSize") / 100;
					int headerWeight = inappData.getInt("headerWeight");

					PushUtils.setTextStyle(headerTV, inappData.getString("headerText"), textColor, headerSize, headerWeight);

					float headerMarginPercent;

					// The margin is 4% for inappType values other than 2 and 3, and 10% for
					// inappType 3. For inappType 2 it is 5% with type 0 or 2 and 10% otherwise.
					// Example: a view width of 900 at 4% gives 36 px on each side.
					if (inappType != 2 && inappType != 3) {
						headerMarginPercent = sizes[0] * 4.0f;
					} else if (inappType == 2) {
						headerMarginPercent = (type == 0 || type == 2) ? sizes[0] * 5.0f : sizes[0] * 10.0f;
					} else {
						headerMarginPercent = sizes[0] * 10.0f;
					}

					int headerMargin = (int) (headerMarginPercent / 100);
					// The cast expects a LinearLayout parent; if it fails, only the margins are
					// skipped and the text styling stays.
					try {
						LinearLayout.LayoutParams headerLP = (LinearLayout.LayoutParams) headerTV.getLayoutParams();
						headerLP.setMargins(headerMargin, 0, headerMargin, 0);
					} catch (Exception e) {
						Insider.Instance.putException(e); // Hata kaydet
					}
				} else {
					// Without header text the view is set to GONE, so it takes no space.
					headerTV.setVisibility(View.GONE);
				}
			}

			TextView bodyTV = view.findViewById(IdRes.bodyTv);

			if (bodyTV != null) {

				if (inappData.getString("bodyText").length() > 0) {
					int textColor = Color.parseColor(inappData.getString("bodyColor"));
					float bodySize = sizes[2] * inappData.getFloat("bodySize") / 100;
					int bodyWeight = inappData.getInt("bodyWeight");

					PushUtils.setTextStyle(bodyTV, inappData.getString("bodyText"), textColor, bodySize, bodyWeight);

					float bodyMarginPercent;

					// The body margin follows the same inappType and type rules as the header.
					if (inappType != 2 && inappType != 3) {
						bodyMarginPercent = sizes[0] * 4.0f;
					} else if (inappType == 2) {
						bodyMarginPercent = (type == 0 || type == 2) ? sizes[0] * 5.0f : sizes[0] * 10.0f;
					} else {
						bodyMarginPercent = sizes[0] * 10.0f;
					}

					int bodyMargin = (int) (bodyMarginPercent / 100);

					try {
						LinearLayout.LayoutParams bodyLP = (LinearLayout.LayoutParams) bodyTV.getLayoutParams();
						bodyLP.setMargins(bodyMargin, 0, bodyMargin, 0);
					} catch (Exception e) {
						Insider.Instance.putException(e); // Hata kaydet
					}
				} else {
					bodyTV.setVisibility(View.GONE);
				}
			}

		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * True when the campaign was already shown and its trigger is anything other than 'event', so
	 * such campaigns show once for this object; show() applies this only when trackSeen is true.
	 */
	public boolean shouldSkip() {
		return (!config.triggerEvent.equals("event") && displayCount > 0);
	}

	/**
	 * Runs after the exit animation. It empties the WebView, detaches the view, finishes the host
	 * activity when it is InsiderInappActivity, and nulls the references that later calls test.
	 */
	public final void destroy() {
		try {
			// The page is replaced with empty data before the view leaves the decor view.
			if (view != null && superView != null){
				((WebView) view.findViewById(IdRes.htmlView)).loadData("", "text/html", null);
				superView.removeView(view);
				InsiderLogger.logInfo("web_view", "Webview has been removed from superview.", "{'inapp_id': '" + config.inappId + "'," + " " +
								"'variant_id': '" + config.variantId + "' }",
						"Inapp-destroyObjects");
			}
			view = null; // Görünümü temizle
			superView = null; // Süper görünümü temizle
			// overridePendingTransition(0, 0) closes the host activity without a transition
			// animation.
			if (activity != null && activity.getLocalClassName().contains("InsiderInappActivity")) {
				activity.finish();
				activity.overridePendingTransition(0, 0);
			}
			activity = null; // Etkinliği temizle
			inflater = null; // Inflater'ı temizle

			InsiderLogger.logInfo("web_view", "Webview has been de-initialized.", "{'inapp_id': '" + config.inappId + "'," + " " +
							"'variant_id': '" + config.variantId + "' }",
					"Inapp-destroyObjects");
		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
	}

	/**
	 * Returns inapp_id, variant_id and input only for a displayed campaign with a non-zero id
	 * whose config.webView is a lead form (inappType 2); otherwise it returns an empty map.
	 */
	public Map<String, Object> getInputData() {
		ConcurrentHashMap<String, Object> input_log = new ConcurrentHashMap<>();

		try {
			if (displayCount > 0) {

				try {
					if (config.inappId == 0 || config.webView.inappType != 2) {
						return input_log;
					}


					input_log.put("inapp_id", config.inappId);
					input_log.put("variant_id", config.variantId);
					input_log.put("input", input);


				} catch (Exception e) {
					Insider.Instance.putException(e); // Hata kaydet
				}
			}
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}

		return input_log; // input_log'u döndürüyoruz.

	}

	/**
	 * Makes one object per collected survey answer, pairing questions[i] with answers[i]; the
	 * array is empty before any display and for campaign id 0.
	 */
	public JSONArray getQuestionAnswers() {
		JSONArray questionAnswers = new JSONArray();

		try {

			if (displayCount > 0) {

				try {
					if (config.inappId == 0) return questionAnswers;

					for (int i = 0; i < questions.size(); i++) {

						JSONObject qa = new JSONObject();

						qa.put("inapp_id", config.inappId);
						qa.put("variant_id", config.variantId);
						qa.put("question", questions.get(i));
						qa.put("answer", answers.get(i));
						questionAnswers.put(qa);
					}

				} catch (Exception e) {
					Insider.Instance.putException(e); // Hata kaydet
				}
			}
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}

		return questionAnswers; // questionAnswers'u döndürüyoruz.
	}

	/**
	 * Adds a keyboard layout listener to the activity content view. Type 4 gets it only at
	 * positions 3 to 8, the middle and bottom rows of applyGravity's grid. Lead forms (inappType
	 * 2) get it for any non-zero form type, with the adjust flag true only for type 1, and they
	 * also get the native form added.
	 */
	public static void setupLayoutListener(InappWebView inapp) {
		try {
			if (inapp.type == 4) {
				boolean shouldMove = false;
				if (inapp.inappData.layoutPosition != null) {
					try {
						int pos = inapp.inappData.layoutPosition.position;
						shouldMove = pos == 6 || pos == 7 || pos == 8
								|| pos == 3 || pos == 5 || pos == 4; // Hizalama pozisyonları
					} catch (Exception e) {
						Insider.Instance.putException(e); // Hata kaydet
					}
				}
				if (shouldMove) {
					View content = inapp.activity.findViewById(android.R.id.content); // İçerik görünümünü al
					content.getViewTreeObserver().addOnGlobalLayoutListener( // Global düzen dinleyicisini ekle
							new KeyboardLayoutListener(inapp, content, false) // Klavye düzen dinleyicisi oluştur
					);
				}
			} else if (inapp.inappType == 2) {
				// This reads the same 'type' value the constructor already stored in inapp.type.
				int formType = inapp.inappData.getInt("type"); // Form türünü al
				if (formType != 0) {
					boolean shouldAdjust = formType == 1;
					View content = inapp.activity.findViewById(android.R.id.content); // İçerik görünümünü al
					content.getViewTreeObserver().addOnGlobalLayoutListener( // Global düzen dinleyicisini ekle
							new KeyboardLayoutListener(inapp, content, shouldAdjust) // Klavye düzen dinleyicisi oluştur
					);
				}
				PushUtils.addLeadForm(inapp.view, inapp.activity, inapp.inappData, inapp.sizes); // Lead formunu ekle
			}
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * Lays out content inside the inflated view by layoutStyle. Styles 1 and 2 put a square
	 * WebView on one side with the scroll content beside it, 3 gives the WebView half the view
	 * height, and 0 changes nothing. Only styles 0 to 3 go on to applyTextStyles.
	 */
	public static void applyLayoutPosition(InappWebView inapp) {
		try {
			switch (inapp.layoutStyle) { // Yerleşim stiline göre
				case -1:
					return;
				case 0:
					break;
				case 1:
					inapp.layoutContent(
							RelativeLayout.ALIGN_PARENT_LEFT,
							RelativeLayout.ALIGN_PARENT_RIGHT
					);
					break;
				case 2:
					inapp.layoutContent(
							RelativeLayout.ALIGN_PARENT_RIGHT,
							RelativeLayout.ALIGN_PARENT_LEFT
					);
					break;
				// Example: a view height of 800 gives a 400 px WebView.
				case 3:
					((WebView) inapp.view.findViewById(IdRes.htmlView)).getLayoutParams().height =
							(int) (inapp.sizes[1] * 50.0f / 100.0f); // Yükseklik %50
					break;
				default:
					return;
			}
			inapp.applyTextStyles(); // Metin stillerini uygula

		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * Connects the close button to onClick, then styles it with a bundled icon font. If the font
	 * doesn't load or the computed size is zero, the button keeps its layout defaults but still
	 * closes.
	 */
	public static void setupCloseButton(InappWebView inapp) {
		try {
			TextView closeBt = inapp.view.findViewById(IdRes.closeBt); // Kapat düğmesini al
			closeBt.setOnClickListener(inapp); // Tıklama dinleyicisini ayarla

			Typeface closeFont = SdkUtils.getTypeface(inapp.activity, "insider.ttf"); // Yazı tipini al
			// The size is closeSize percent of screen width times 5/6. Example: width 1080 and
			// closeSize 6 give 64.8, then 54 px.
			inapp.closeTextSize = inapp.sizes[2] * inapp.inappData.getFloat("closeSize") / 100 * 5 / 6; // Boyutu hesapla

			if (closeFont == null || inapp.closeTextSize == 0) { // Yazı tipi veya boyut geçersizse
				return; // Metodu sonlandır
			}

			closeBt.setTextSize(TypedValue.COMPLEX_UNIT_PX, inapp.closeTextSize); // Metin boyutunu ayarla
			closeBt.setTypeface(closeFont); // Yazı tipini ayarla

			if (inapp.inappData.hasKey("closeColor")) { // Kapat rengi varsa
				closeBt.setTextColor(Color.parseColor( // Metin rengini ayarla
						inapp.inappData.getString("closeColor") // Rengi al
				));
			}

			if (inapp.inappData.hasKey("closeStyle")) { // Kapat stili varsa
				// closeStyle picks one of three glyphs from the icon font, and any other style
				// value keeps the default glyph.
				String icon = "\ue802"; // Varsayılan ikon
				switch (inapp.inappData.getString("closeStyle")) {
					case "fa-times-circle-o":
						icon = "\ue800";
						break;
					case "fa-times-circle":
						icon = "\ue801";
						break;
				}
				closeBt.setText(icon);
			}

			// Raised above its siblings so it draws over the content it overlaps.
			closeBt.bringToFront(); // Kapat düğmesini öne al
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * Maps positions 0 to 8 onto a 3x3 grid read row by row (top, middle, bottom; start, center,
	 * end), so 7 becomes bottom-center. A 100% by 100% size always goes to the top, and unknown
	 * positions leave lp.gravity as it was.
	 */
	public final void applyGravity(FrameLayout.LayoutParams lp, MessageConfig.PositionConfig position) {
		boolean fullScreen = position.width == 100f && position.height == 100f;
		if (fullScreen) {
			lp.gravity = Gravity.TOP; // Üst hizalama
			return;
		}
		int gravity = Gravity.TOP;
		switch (position.position) {
			case 0:
				gravity = Gravity.TOP | Gravity.START; // Sol üst
				break;
			case 1:
				gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // Merkezi üst
				break;
			case 2:
				gravity = Gravity.TOP | Gravity.END; // Sağ üst
				break;
			case 3:
				gravity = Gravity.CENTER_VERTICAL | Gravity.START; // Sol merkez
				break;
			case 4:
				gravity = Gravity.CENTER; // Tam ortalanmış
				break;
			case 5:
				gravity = Gravity.CENTER_VERTICAL | Gravity.END; // Sağ merkez
				break;
			case 6:
				gravity = Gravity.BOTTOM | Gravity.START; // Sol alt
				break;
			case 7:
				gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // Merkezi alt
				break;
			case 8:
				gravity = Gravity.BOTTOM | Gravity.END; // Sağ alt
				break;
			default:
				return; // Geçerli bir seçenek değilse metodu sonlandır
		}

		lp.gravity = gravity; // Hesaplanan hizalamayı uygula
	}

	/**
	 * Restores the container after moveToTop. The top margin is the status bar height plus 15 dp
	 * when centering, the bottom margin is topOffset, and the gravity becomes CENTER or the one
	 * moveToTop saved.
	 */
	public static void applyTopMargin(InappWebView inapp, FrameLayout containerLayout, boolean useCenter) {
		try {
			int statusBarHeight = SdkUtils.getStatusBarHeight(inapp.superView); // Durum çubuğu yüksekliği
			// Example: a 72 px status bar at density 3 gives 72 + 45 = 117 px when useCenter is
			// true, and 72 px when it is false.
			int marginTop = statusBarHeight + (useCenter ? (int) (inapp.activity.getResources()
					.getDisplayMetrics().density * 15) : 0); // Üst boşluk hesaplanır

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams(); // Mevcut layout parametrelerini al
			params.gravity = useCenter ? Gravity.CENTER : inapp.originalGravity; // Ortalanmışsa ortala, değilse orijinal hizalamayı kullan
			params.setMargins(0, marginTop, 0, inapp.topOffset); // Üstte ve altta boşluk bırak

			containerLayout.setLayoutParams(params); // Layout parametrelerini güncelle
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * Saves the current gravity, then pins the container top-center below the status bar (plus 15
	 * dp when useCenter) and clears the bottom margin; applyTopMargin undoes this.
	 */
	public static void moveToTop(InappWebView inapp, FrameLayout containerLayout, boolean useCenter) {
		try {
			int statusBarHeight = SdkUtils.getStatusBarHeight(inapp.superView); // Durum çubuğu yüksekliği
			int marginTop = statusBarHeight + (useCenter ? (int) (inapp.activity.getResources()
					.getDisplayMetrics().density * 15) : 0); // Üst boşluk hesaplanır

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams(); // Mevcut layout parametrelerini al
			inapp.originalGravity = params.gravity; // Orijinal hizalamayı kaydet
			params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // Üst orta hizalamaya ayarla
			params.setMargins(0, marginTop, 0, 0); // Üstte boşluk bırak

			containerLayout.setLayoutParams(params); // Layout parametrelerini güncelle
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}


	/**
	 * Sizes the popup frame by type and fills inapp.sizes along the way. Type 3 is full screen
	 * under the status bar, 0 a top banner, 2 a bottom banner, 1 a centered modal in a dimming
	 * overlay, and 4 a custom position from layoutPosition. Type -1 and unknown types keep the
	 * default params.
	 */
	public static FrameLayout.LayoutParams createLayoutParams(InappWebView inapp) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);

		try {
			switch (inapp.type) {
				case 3:
					inapp.sizes = inapp.calculateSize(100.0f, 100.0f); // Tam ekran boyutunu hesapla
					lp.gravity = Gravity.TOP; // Üst hizalama
					int height = SdkUtils.getStatusBarHeight(inapp.superView); // Durum çubuğu yüksekliği
					lp.setMargins(0, height, 0, 0); // Üstte boşluk bırak
					break;
				case 0:
					inapp.calculateDimensions(); // Boyutları hesapla
					lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // Üst orta hizalama
					// Tür ve durum çubuğu yüksekliği ile boşluk bırak
					int statusHeight = SdkUtils.getStatusBarHeight(inapp.superView);
					// For inappType 1 the top banner is pushed down by two extra banner heights;
					// for example, a status bar of 72 and a height of 100 give a 272 px top
					// margin.
					lp.setMargins(0, statusHeight + (inapp.inappType == 1 ? (inapp.sizes[1] * 2) : 0), 0, 0);
					break;
				case 2:
					inapp.calculateDimensions(); // Boyutları hesapla
					lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // Alt orta hizalama
					// Bottom banners sit topOffset above the bottom edge, plus half their own
					// height for inappType 1.
					lp.setMargins(0, 0, 0, inapp.topOffset + (inapp.inappType == 1 ? inapp.sizes[1] / 2 : 0)); // Altta boşluk bırak
					break;
				case 1:
					// Coupon (inappType 3) and lead form (inappType 2) modals take 80% by 45% of
					// the screen; the others take 75% by 50%.
					boolean largeSize = inapp.inappType == 3 || inapp.inappType == 2;
					float widthPercent = largeSize ? 80.0f : 75.0f; // Genişlik oranı
					float heightPercent = largeSize ? 45.0f : 50.0f; // Yükseklik oranı
					inapp.sizes = inapp.calculateSize(widthPercent, heightPercent); // Boyutları hesapla
					lp.gravity = Gravity.CENTER; // Tam ortalama hizalaması
					// This needs the inflated view, since it wraps inapp.view; from here on
					// inapp.view is the overlay container.
					inapp.wrapWithOverlay(); // Arka plan yerleştir
					break;
				case 4:
					MessageConfig.PositionConfig layoutPosition = inapp.inappData.layoutPosition; // Özel yerleşim konfigürasyonu
					inapp.sizes = inapp.calculateSize(layoutPosition.width, layoutPosition.height); // Boyutları hesapla
					inapp.applyMargins(lp, layoutPosition); // Kenar boşluklarını uygula
					inapp.applyGravity(lp, layoutPosition); // Hizalamayı uygula
					break;
				case -1:
					break;
			}
			// Banners (types 0 and 2) and layoutStyle 5 keep MATCH_PARENT by WRAP_CONTENT; every
			// other case gets the exact computed pixel size.
			if (inapp.layoutStyle != 5 && (inapp.type != 0 && inapp.type != 2)) {
				lp.width = inapp.sizes[0]; // Genişlik ayarla
				lp.height = inapp.sizes[1]; // Yükseklik ayarla
			}
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}

		return lp; // Oluşturulan LayoutParams nesnesini döndür
	}

	/**
	 * Calls the page's sdkCallbackMethod(actionType, json) through evaluateJavascript, and does
	 * nothing after destroy or when the layout has no htmlView.
	 */
	public final void sendToWebView(int actionType, JSONObject params) {
		try {
			if (view == null) return; // Görünüm null ise metodu sonlandır

			WebView webView = view.findViewById(IdRes.htmlView); // WebView'i al
			if (webView == null) return; // WebView null ise metodu sonlandır

			// JavaScript çalıştırmak için metin oluştur
			String javaScript = String.format("javascript : sdkCallbackMethod(%d, %s)", actionType, params);
			// Example: action 2 with {"isKeyboardOn":true} runs sdkCallbackMethod(2,
			// {"isKeyboardOn":true}) in the page.
			webView.evaluateJavascript(javaScript, null); // JavaScript çalıştır

			InsiderLogger.logInfo("web_view", "Sent data to WebView.", new JSONObject()
							.put("java_script_string", javaScript)
							.put("inapp_id", config.inappId)
							.put("variant_id", config.variantId),
					"Inapp-evaluateJavascript");
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * Entry point. It checks the decor view and the display rules, counts control-group hits
	 * without drawing, and otherwise stores the activity and posts a ShowRunnable 200 ms later.
	 * trackSeen also decides whether that display is counted.
	 */
	public void show(Activity activity, boolean trackSeen) {
		String logL = "{" +
				"'inapp_id': '" + config.inappId + "', " +
				"'variant_id': '" + config.variantId + "'" +
				"}";

		InsiderLogger.logInfo("web_view", "Webview has been initialized.", logL, "Inapp-show");
		if (activity == null) return;

		try {

			this.superView = (ViewGroup) activity.getWindow().getDecorView();

			// The decor view fails the check when it already holds a view with the insiderLayout
			// id, as when another in-app is showing.
			if (!isSuperViewSuitable()) {
				InsiderLogger.logError("web_view", "SuperView (DecorView) is not suitable for display.", logL, "Inapp-show");
				return;
			}
			// shouldSkip applies only when trackSeen is true, so a caller passing false can show a
			// non-event campaign again.
			if (shouldSkip() && trackSeen) {
				InsiderLogger.logError("inapp", "InApp is not available for display.", logL, "Inapp-show");
				return;
			}
			// Control group
			if (type == -1) {
				// Control group: counted as displayed with dismiss type 8, but nothing is drawn
				// and the activity isn't stored.
				dismissType = 8;
				displayCount++;
				InsiderLogger.logInfo("web_view", "Control group displayed.", logL, "Inapp-show");

				return;
			}

			this.activity = activity;
			this.inflater = LayoutInflater.from(activity);

			// Hide keyboard if it is shown
			PushUtils.hideKeyboard(this.activity);

			// ShowRunnable runs 200 ms later on the decor view's message queue and checks
			// suitability again itself, since the decor view can change in that time.
			this.superView.postDelayed(
					new ShowRunnable(InappWebView.this, trackSeen, logL), 200
			);

		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
	}

	/**
	 * Turns fractional margins into pixels of the decor view size. Bottom-row positions (6 to 8)
	 * get a bottom margin and the others a top margin below the status bar; right-column positions
	 * (2, 5, 8) negate the horizontal fraction.
	 */
	public final void applyMargins(FrameLayout.LayoutParams layoutParams, MessageConfig.PositionConfig position) {
		float screenWidth = superView.getWidth();    // Ekran genişliği
		float screenHeight = superView.getHeight();  // Ekran yüksekliği
		boolean isBottomAligned = position.position == 6
				|| position.position == 7
				|| position.position == 8;
		boolean isRightAligned = position.position == 2
				|| position.position == 5
				|| position.position == 8;
		if (isBottomAligned) {
			// The vertical fraction is negated for bottom rows. Example: topOffset 126,
			// verticalMargin -0.05 and height 2000 give 126 + 100 = 226 px.
			float bottomMargin = topOffset + -position.verticalMargin * screenHeight;
			layoutParams.bottomMargin = Math.round(bottomMargin); // Alt kenar boşluğu
		} else {
			float topMargin = SdkUtils.getStatusBarHeight(superView) + position.verticalMargin * screenHeight;
			layoutParams.topMargin = Math.round(topMargin); // Üst kenar boşluğu
		}
		if (isRightAligned) {
			// Example: a horizontalMargin of -0.1 on a width of 1080 gives a 108 px right margin.
			layoutParams.rightMargin = Math.round(-position.horizontalMargin * screenWidth);
		} else {
			layoutParams.leftMargin = Math.round(position.horizontalMargin * screenWidth);
		}
	}


	/**
	 * Last build step. It sets the popup's params, adds a touch zone for native action messages,
	 * rounds the container corners, then loads a form URL or HTML into htmlView and sets
	 * PopupListener on it. When the layout has no htmlView, it instead passes the view to
	 * ShowCallback and calls onDrawn.
	 */
	public static void attachView(InappWebView inapp, FrameLayout.LayoutParams layoutParams, Marker marker) {
		View inflatedView;
		try {
			FrameLayout popupView = inapp.view.findViewById(IdRes.insiderLayout); // Popup görünümünü al
			popupView.setLayoutParams(layoutParams); // Görünüm düzen parametrelerini ayarla

			boolean isForm = inapp.inappData.getInt("type") == 4; // Form türünü kontrol et

			if (inapp.inappData.hasKey("action") && !isForm) {
				String actionHelper = inapp.inappData.hasKey("actionHelper") ? inapp.inappData.getString("actionHelper") : "";
				// The zone width is the view width minus the close text size; for example, 900 -
				// 54 gives 846 px.
				float spaceOnRight = inapp.sizes[0] - inapp.closeTextSize;

				TouchZoneView topTZ = new TouchZoneView(
						inapp.activity, (int) spaceOnRight, inapp.inflatedType,
						inapp.inappData.getInt("action"), actionHelper, inapp
				);
				popupView.addView(topTZ);
			}

			View contentContainer = inapp.layoutStyle != 4 ?
					inapp.view.findViewById(IdRes.parentOfInapp) : inapp.view.findViewById(IdRes.buttonContainer);

			float borderRadius = inapp.inappData.hasKey("borderRadius") ? inapp.inappData.getFloat("borderRadius") : 0;
			// The value returned by applyCornerRadius replaces borderRadius, and it feeds both the
			// WebView corner radii and the CSS radius below.
			borderRadius = PushUtils.applyCornerRadius(inapp.sizes[2], contentContainer, inapp.inappData.getString("backgroundColor"), borderRadius);

			InsiderView htmlView = inapp.view.findViewById(IdRes.htmlView);
			if (htmlView != null) {
				htmlView.popupListener = new PopupListener(inapp, marker); // PopupListener ataması
				// mdpi turns device pixels into CSS pixels; at density 3 a 900 px box becomes 300
				// CSS px.
				float mdpi = 1.0f / inapp.activity.getResources().getDisplayMetrics().density;
				float radius = borderRadius * mdpi;
				String content;
				if (isForm) {
					// The form URL is template_url/udid/userId/language, and the udid is used
					// again as userId when insiderID fails isValidDomain; with no language it ends
					// in a slash.
					String userId = Insider.Instance.getCurrentUser().insiderID;
					String url = inapp.inappData.getString("template_url") + "/" + SdkUtils.getUdid(AppState.context);
					userId = SdkUtils.isValidDomain(userId) ? userId : SdkUtils.getUdid(AppState.context);
					url += "/" + userId + "/";
					String language = "";
					try {
						if (Locale.getDefault() != null && Locale.getDefault().getLanguage() != null) {
							language = Locale.getDefault().getLanguage();
						}
					} catch (Exception e) {
						Insider.Instance.putException(e);
					}
					url += language;
					content = url;
					htmlView.cornerRadii = new float[]{
							borderRadius, borderRadius, borderRadius, borderRadius,
							borderRadius, borderRadius, borderRadius, borderRadius
					};
				} else {
					// Image messages show the image as a covering CSS background. All four corner
					// pairs are rounded for style 4. For inappType 1, one of two opposite pairs is
					// rounded depending on whether layoutStyle is 1; otherwise only the first two
					// pairs are.
					if (inapp.inappData.hasKey("image")) {
						float[] radii;
						if (inapp.layoutStyle == 4) {
							content = "<style>html {background: url(" + inapp.inappData.getString("image") + ") no-repeat center center fixed; " +
									"-webkit-background-size: cover;background-size: cover;}</style>";
							radii = new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius};
						} else {
							content = "<style>html {background: url(" + inapp.inappData.getString("image") + ") no-repeat center center fixed; " +
									"-webkit-background-size: cover;background-size: cover;}</style>";
							if (inapp.inappType == 1) {
								radii = inapp.layoutStyle == 1 ?
										new float[]{borderRadius, borderRadius, 0f, 0f, 0f, 0f, borderRadius, borderRadius} :
										new float[]{0f, 0f, borderRadius, borderRadius, borderRadius, borderRadius, 0f, 0f};
							} else {
								radii = new float[]{borderRadius, borderRadius, borderRadius, borderRadius, 0f, 0f, 0f, 0f};
							}
						}
						htmlView.cornerRadii = radii;
					} else {
						// Banners wrap the HTML in a margin-free centered div. Other types build a
						// full page with a white box sized to sizes in CSS pixels and rounded by
						// radius. Both kinds get a TouchDismissListener.
						if (inapp.type == 2 || inapp.type == 0) {
							content = "<style>*{margin:0;padding:0;-webkit-tap-highlight-color:rgba(255,255,255,0);}</style>" +
									"<div style='margin:0 auto;'>" + inapp.inappData.getString("html") + "</div>";
						} else {

							content = "<!DOCTYPE html><html><head><meta charset='UTF-8' /></head><body><style>*{margin:0;padding:0;" +
									"-webkit-tap-highlight-color:rgba(255,255,255,0);}#wrapper{position:absolute;}#middle{border-radius:" + radius + "px;" +
									"overflow:hidden;}#box{width:" + (inapp.sizes[0] * mdpi) + "px;height:" + (inapp.sizes[1] * mdpi) + "px;" +
									"background-color: #FFFFFF;}</style><div id='wrapper'><div id='middle'><div id='box'>" + // make it white
									inapp.inappData.getString("html") + "</div></div></div></body></html>";
						}
						htmlView.setOnTouchListener(new TouchDismissListener(inapp));
					}
				}
				htmlView.loadContent(content, isForm, inapp, "{'inapp_id': '" + inapp.config.inappId + "' , " +
						"'variant_id': '" + inapp.config.variantId + "' }"); // Webview belirle
				// With htmlView present the method returns here, so ShowCallback and onDrawn below
				// are not called from this path.
				return;
			}
			inflatedView = inapp.view;
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
			return;
		}

		// The cast needs the marker to be a ShowCallback, which is what ShowRunnable passes.
		ShowCallback callback = (ShowCallback) marker;
		try {
			callback.onViewReady(inflatedView); // Görünümü süper görünüme eklemesi için işleyiciye gönder
			try {
				onDrawn(callback.runnable.owner); // Görünüm çizildiyse işleyiciye gönder
			} catch (Exception e) {
				Insider.Instance.putException(e); // Hata kaydet
			}
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * Runs one key/value from a page command or from the delayed event replay. Each case casts
	 * value to the type it expects, so a wrong type ends in the outer catch; null values are
	 * ignored.
	 */
	public final void handleAction(String key, Object value) {
		if (value == null) return;

		try {

			JSONArray items;

			switch (key) {
				case "native":
				case "push_permission":
					openAppSettings(); // Uygulama ayarlarını aç
					break;

				case "copy":
					SdkUtils.copyToClipboard(activity, (String) value); // Kopyalama işlemi
					break;

				// Each item has a name and optional typed params. lead_collected items get the
				// campaign_id and variant_id params, which replace any params they carried.
				case "event":
					items = (JSONArray) value;
					for (int i = 0; i < items.length(); i++) {
						JSONObject item = items.getJSONObject(i);
						if (item == null || item.length() == 0) continue;

						String eventName = item.getString("name");

						JSONArray campaignParams = buildCampaignParams();
						if (eventName.equals("lead_collected")) {
							if (campaignParams.length() > 0) {
								item.put("params", campaignParams);
							}
						}

						JSONArray params = item.optJSONArray("params");
						CustomEvent event = Insider.Instance.tagEvent(eventName);
						if (params != null && params.length() != 0) {
							for (int j = 0; j < params.length(); j++) {
								JSONObject param = params.getJSONObject(j);

								String paramKey = param.getString("key");
								switch (param.getString("type")) {
									case "string":
										event.addString(paramKey, param.getString("value"));
										break;
									case "boolean":
										event.addBoolean(paramKey, param.getBoolean("value"));
										break;
									case "int":
										event.addInt(paramKey, param.getInt("value"));
										break;
									case "double":
										event.addDouble(paramKey, param.getDouble("value"));
										break;
									// Array params are turned into strings and null entries are
									// dropped before the array is attached.
									case "array":
										String[] arr = toStringArray(param.getJSONArray("value"));
										try {
											String[] validArr = SdkUtils.removeNullStrings(arr);
											if (validArr != null) {
												event.putParameter(paramKey, validArr);
											}
										} catch (Exception e) {
											Insider.Instance.putException(e);
										}
										break;
									case "date":
										event.addDate(paramKey, (Date) param.get("value"));
										break;
									default:
										break;
								}
							}
						}
						event.send();
					}
					break;

				// The custom payload is passed on unchanged inside a type 4 callback.
				case "custom": {
					JSONObject data = new JSONObject();
					EventType eventType = EventType.TEMP_STORE_CUSTOM_ACTION;
					data.put("type", 4);
					data.put("data", value);
					Insider.Instance.performInsiderCallback(data, eventType);
					break;
				}

				case "adjust_template":
					applyOverlayLayout((JSONObject) value);
					break;

				// The value maps each question to its answer; each pair is added to both lists and
				// removed, which empties the object.
				case "survey":
					JSONObject jsonValue = (JSONObject) value;
					while (jsonValue.keys().hasNext()) {
						String question = jsonValue.keys().next();
						questions.add(question);
						answers.add(jsonValue.getString(question));
						jsonValue.remove(question);
					}
					break;

				case "retrieve_device_attributes":
				// The page asks for data and gets it back through sendToWebView with action 0
				// (product) or 1 (device attributes); nothing is sent when the data is missing.
				case "retrieve_product_summary": {
					ActionType2 actionType = key.equals("retrieve_product_summary") ?
							ActionType2.Product : ActionType2.DeviceAttributes;
					try {
						JSONObject jsonObject = new JSONObject();
						switch (actionType) {
							case Product:
								if (AppState.lastProduct == null)
									return;

								jsonObject = SdkUtils.mapToJson(AppState.lastProduct.summary);
								break;
							case DeviceAttributes:
								jsonObject = AppState.deviceAttributes();
								if (jsonObject == null)
									return;
								break;
						}

						sendToWebView(actionType.value, jsonObject);
					} catch (Exception e) {
						Insider.Instance.putException(e);
					}
					break;
				}

				// Typed items become custom attributes of the current user; unknown types are
				// skipped.
				case "attributes":
					items = (JSONArray) value;
					for (int i = 0; i < items.length(); i++) {
						JSONObject item = items.getJSONObject(i);
						if (item == null || item.length() == 0) continue;

						String type = item.getString("type");
						String attributeKey = item.getString("key");

						switch (type) {
							case "int":
								Insider.Instance.getCurrentUser().setCustomAttribute(attributeKey, item.getInt("value"));
								break;
							case "string":
								Insider.Instance.getCurrentUser().setCustomAttribute(attributeKey, item.getString("value"));
								break;
							case "double":
								Insider.Instance.getCurrentUser().setCustomAttribute(attributeKey, item.getDouble("value"));
								break;
							case "boolean":
								Insider.Instance.getCurrentUser().setCustomAttribute(attributeKey, item.getBoolean("value"));
								break;
							case "array":
								JSONArray arrayJSONValue = item.getJSONArray("value");
								String[] arr = toStringArray(arrayJSONValue);
								Insider.Instance.getCurrentUser().setCustomAttribute(attributeKey, arr);
								break;
							case "date":
								Insider.Instance.getCurrentUser().setCustomAttribute(attributeKey, (Date) item.get("value"));
								break;
							default:
								break;
						}
					}
					break;

				// Default attributes always send the value as a string, together with its type
				// name.
				case "default_attributes":
					items = (JSONArray) value;

					for (int i = 0; i < items.length(); i++) {
						JSONObject item = items.getJSONObject(i);
						if (item == null || item.length() == 0)
							continue;

						String type = item.getString("type");
						String attributeKey = item.getString("key");

						Insider.Instance.getCurrentUser().putUserAttribute(attributeKey, item.getString("value"), type);
					}

					break;

				// Each item is added to the cart, then the whole array is reported under
				// cart_items in a type 3 callback. A missing field throws and stops the loop, so
				// items already added stay added and no callback is sent.
				case "item_cart": {
					items = (JSONArray) value;
					for (int i = 0; i < items.length(); i++) {
						JSONObject item = (JSONObject) items.get(i);
						String productId = item.getString("product_id");
						String productName = item.getString("product_name");
						String[] productTaxonomy = SdkUtils.jsonArrayToStrings(item.getJSONArray("product_taxonomy"));
						double productPrice = item.getDouble("product_price");
						String currency = item.getString("product_currency");
						String imageUrl = item.getString("product_image_url");
						Insider.Instance.itemAddedToCart(
								Insider.Instance.createNewProduct(productId, productName, productTaxonomy, imageUrl, productPrice, currency));
					}

					JSONObject data = new JSONObject();
					JSONObject jsonCartItems = new JSONObject();
					jsonCartItems.put("cart_items", items);
					EventType eventType = EventType.TEMP_STORE_ADDED_TO_CART;
					data.put("type", 3);
					data.put("data", jsonCartItems);
					Insider.Instance.performInsiderCallback(data, eventType);
					break;
				}

				// Works like item_cart but reads price and currency instead of the product_ names,
				// and reports purchased_items in a type 2 callback.
				case "item_purchase": {
					items = (JSONArray) value;
					for (int i = 0; i < items.length(); i++) {
						JSONObject item = (JSONObject) items.get(i);

						String uniqueSaleId = item.getString("unique_sale_id");
						String productId = item.getString("product_id");
						String productName = item.getString("product_name");
						String[] productTaxonomy = SdkUtils.jsonArrayToStrings(item.getJSONArray("product_taxonomy"));
						String imageUrl = item.getString("product_image_url");
						double productPrice = item.getDouble("price");
						String currency = item.getString("currency");

						Insider.Instance.itemPurchased(uniqueSaleId,
								Insider.Instance.createNewProduct(productId, productName, productTaxonomy, imageUrl, productPrice, currency));
					}
					JSONObject data = new JSONObject();
					EventType eventType = EventType.TEMP_STORE_PURCHASE;
					data.put("type", 2);
					JSONObject jsonData = new JSONObject();
					jsonData.put("purchased_items", items);
					data.put("data", jsonData);
					Insider.Instance.performInsiderCallback(data, eventType);
					break;
				}

				case "lead":
					String leadValue = (String) value;
					this.input = leadValue;
					break;

				case "native_reviews":
					Insider.Instance.showNativeRating();
					break;

				case "externalUrl":
					String externalUrl = (String) value;
					if (URLUtil.isValidUrl(externalUrl)) {
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(externalUrl));
						activity.startActivity(intent); // Yönlendirme işlemi
					} else {
						Insider.Instance.putException(new Exception("Invalid URL: " + externalUrl));
					}
					break;
				// Opens the URL inside InsiderInappActivity with keepActivity set.
				// SdkConfig.silent is set before the URL check, so it is set even when the URL is
				// rejected.
				case "internalUrl":
					String internalUrl = (String) value;
					SdkConfig.silent = true;
					if (URLUtil.isValidUrl(internalUrl)) {

						Intent intent = new Intent(activity, InsiderInappActivity.class);
						intent.putExtra("url", internalUrl);
						intent.putExtra("keepActivity", true);
						activity.startActivityForResult(intent, 1);
					} else {
						Insider.Instance.putException(new Exception("Invalid URL: " + internalUrl));
					}
					break;

				case "trigger_haptic_feedback":
					JSONObject triggerHapticFeedback = (JSONObject) value;
					int severity = triggerHapticFeedback.getInt("severity");
					try {
						Vibrator v = (Vibrator)
								AppState.context.getSystemService(Context.VIBRATOR_SERVICE);
						// Severity 0, 1 and 2 give 15, 30 and 45 ms; any other severity passes 0
						// ms.
						int duration = 0;
						switch (severity) {
							case 0:
								duration = 15;
								break;
							case 1:
								duration = 30;
								break;
							case 2:
								duration = 45;
								break;
						}

						v.vibrate(duration);

					} catch (Exception e) {
						Insider.Instance.putException(e);
					}
					break;
			}
		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
	}

	/**
	 * Handles adjust_template by rebuilding the popup frame from width and height percents, a 0 to
	 * 8 position and fractional margins. It uses the same calculateSize, applyMargins and
	 * applyGravity path as type 4, and it overwrites sizes.
	 */
	public final void applyOverlayLayout(JSONObject data) {

		try {
			float width = (float) data.getDouble("width");
			float height = (float) data.getDouble("height");
			float verticalMargin = (float) data.getDouble("verticalMargin");
			float horizontalMargin = (float) data.getDouble("horizontalMargin");
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
			MessageConfig.PositionConfig layoutPosition = new MessageConfig.PositionConfig(width, height, data.getInt("position"), verticalMargin, horizontalMargin);
			sizes = calculateSize(layoutPosition.width, layoutPosition.height); // Boyutları hesapla
			applyMargins(lp, layoutPosition); // Kenar boşluklarını uygula
			applyGravity(lp, layoutPosition); // Hizalamayı uygula

			lp.width = sizes[0];
			lp.height = sizes[1];

			FrameLayout popup = view.findViewById(IdRes.insiderLayout); // Popup alanını al

			popup.setLayoutParams(lp);
		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
	}

	/**
	 * Sends the keyboard state to the page as action 2 of sdkCallbackMethod.
	 */
	public static void notifyKeyboard(InappWebView inapp, boolean isKeyboardOn) {
		try {
			JSONObject data = new JSONObject().put("isKeyboardOn", isKeyboardOn);
			inapp.sendToWebView(ActionType2.KeyboardListener.value, data);
		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
	}

	/**
	 * Returns null rather than a partial array when an element can't be read, so callers must
	 * handle null.
	 */
	public final String[] toStringArray(JSONArray jsonArray) {
		String[] out = new String[jsonArray.length()];
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				out[i] = jsonArray.getString(i);
			}
		} catch (Exception e) {
			Insider.Instance.putException(e);
			out = null;
		}
		return out;
	}

	// WebView ile alt içerik kaydırma görünümünü yan yana yerleştiren metot
	public final void layoutContent(int facePosition, int imagePosition) {
		// The WebView is a square of side sizes[1] on one edge, and the scroll view takes the rest
		// of the width; a 900 by 200 view gives a 200 by 200 face and a 700 by 200 scroll area.
		try {
			WebView face = view.findViewById(IdRes.htmlView); // WebView'i alıyoruz.
			RelativeLayout.LayoutParams faceLP = new RelativeLayout.LayoutParams(
					sizes[1], sizes[1]
			); // WebView için boyutları hesaplıyoruz.
			faceLP.addRule(facePosition); // WebView için yerleşim kuralını uyguluyoruz.
			face.setLayoutParams(faceLP); // WebView'a hesapladığımız boyutları uyguluyoruz.

			ScrollView image = view.findViewById(IdRes.bottomContentSv); // Kaydırma görünümünü alıyoruz.
			RelativeLayout.LayoutParams imageLP = new RelativeLayout.LayoutParams(
					sizes[0] - sizes[1], sizes[1]
			); // Kaydırma görünümü için boyutları hesaplıyoruz.
			imageLP.addRule(imagePosition); // Kaydırma görünümü için yerleşim kuralını uyguluyoruz.
			image.setLayoutParams(imageLP); // Kaydırma görünümüne hesapladığımız boyutları uyguluyoruz.
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata oluşursa kaydediyoruz.
		}
	}

	// Ana görünümün uygun olup olmadığını kontrol eden metot
	public final boolean isSuperViewSuitable() {
		// Checked in show, again in ShowRunnable and once more in ShowCallback, because it
		// reflects what is attached at that moment.
		try {
			// SuperView null değilse ve içerik kutusu bulunmuyorsa uygun kabul ediyoruz.
			return superView != null && superView.findViewById(IdRes.insiderLayout) == null;
		} catch (Exception e) {
			Insider.Instance.putException(e);
			return false; // Hata durumunda uygun değil
		}
	}


	/**
	 * Inflates the layout named ins_lay_xcv_sty_ plus layoutStyle, so style 3 loads
	 * ins_lay_xcv_sty_3. It uses the inflater that show() created, so show must run first.
	 */
	public static void inflateLayout(InappWebView inapp) {
		try {
			String layoutName = "ins_lay_xcv_sty_" + inapp.layoutStyle; // Oluşturulacak düzen adı
			int layoutId = SdkUtils.getLayoutResourceId(inapp.activity, layoutName); // Düzen ID'sini al
			// With a null root the layout's own root params are dropped, and attachView sets
			// params on the popup instead.
			inapp.view = inapp.inflater.inflate(layoutId, null); // Düzeni şişir
			if (inapp.layoutStyle == 2) {
				inapp.inflatedType = 5; // Şişirilmiş türü güncelle
			} else {
				inapp.inflatedType = 3; // Şişirilmiş türü güncelle
				InsiderLogger.logInfo("web_view", "Inflated layout created.", "{'inapp_id': '" + inapp.config.inappId + "', " +
								"'variant_id': '" + inapp.config.variantId + "', " +
								"'is_null_inflated_layout': '" + (inapp.view == null) + "' }",
						"Inapp-setInflatedLayout");
			}

		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * Banner size: 100% by 25% for inappType 2 and 3, 80% by 6% for inappType 1, otherwise the
	 * field defaults of 100% by 12%.
	 */
	public final void  calculateDimensions() {
		if (inappType == 2 || inappType == 3) {
			verticalPercent = 25.0f; // Dikey oran %25
		} else if (inappType == 1) {
			verticalPercent = 6.0f; // Dikey oran %6
			horizontalPercent = 80.0f; // Yatay oran %80
		}
		sizes = calculateSize(horizontalPercent, verticalPercent); // Boyutları hesapla
	}

	/**
	 * Puts the view in a full-screen container, tinted from overlayColor when one is given, whose
	 * touch listener consumes any touch that reaches it, so taps outside the modal don't pass
	 * through to the activity.
	 */
	public final void wrapWithOverlay() {
		try {
			FrameLayout container = new FrameLayout(activity); // Yeni bir çerçeve düzeni oluşturuyoruz.
			FrameLayout.LayoutParams cLP = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
			);

			if (inappData.hasKey("overlayColor")) { // Kaplama rengi varsa
				// Only the RGB of overlayColor is kept; its own alpha is replaced.
				int backgroundColor = Color.parseColor(inappData.getString("overlayColor"));

				int alpha = 179; // Yaklaşık %70 opaklık

				container.setBackgroundColor( // Arka plan rengini ayarlayın
						Color.argb(alpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))
				);
			}

			// The bottom margin equals topOffset, the navigation bar height measured in
			// ShowRunnable.
			cLP.setMargins(0, 0, 0, topOffset); // Kenar boşluklarını ayarlıyoruz.
			container.setLayoutParams(cLP); // Hesaplanan kenar boşluklarını uyguluyoruz.
			container.addView(view); // Çocuk görünümünü çerçeveye ekliyoruz.

			container.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true; // Dokunmalar yakalanıyor.
				}
			});

			view = container; // Mevcut görünümü çerçeve ile değiştiriyoruz.
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * Opens this app's details page in the system settings, and falls back to the general list of
	 * applications. An error in the fallback goes to the caller's catch.
	 */
	public final void openAppSettings() {
		try {
			Intent appSettingsIntent = new Intent(
					Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.parse("package:" + activity.getPackageName())
			); // Uygulama ayar intentini oluştur
			activity.startActivity(appSettingsIntent); // Intent'i başlat
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
			Intent appSettingsIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS); // Uygulama ayarlarını aç
			activity.startActivity(appSettingsIntent); // Intent'i başlat
		}
	}

	/**
	 * Posts to the main looper, so it can be called from any thread. It sets visibility first,
	 * then runs the animation with this object as listener, which is how hide reaches
	 * onAnimationEnd. If the view is gone by the time the post runs, nothing happens.
	 */
	public final void animateVisibility(final int animResId, final int visibility) {
		try {
			final InappWebView self = this; // Sınıfın kendisini referans alıyoruz
			Handler handler = new Handler(Looper.getMainLooper()); // Ana döngüyü kullanarak yeni bir işleyici oluşturuyoruz
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (view != null) { // Görünüm null değilse
							view.setVisibility(visibility); // Görünürlüğü ayarlıyoruz
							Animation animation = AnimationUtils.loadAnimation(activity, animResId); // Animasyonu yüklüyoruz
							animation.setAnimationListener(self); // Animasyon dinleyicisini ayarlıyoruz
							animation.setDuration(animDuration); // Animasyon süresini ayarlıyoruz
							view.setAnimation(animation); // Görünüme animasyonu ekliyoruz
							animation.start(); // Animasyonu başlatıyoruz

							InsiderLogger.logInfo("web_view", "Webview animation worked.", "{'inapp_id': '" + config.inappId + "', " +
											"'variant_id': '" + config.variantId + "' }",
									"Inapp-animCreator");
						}
					} catch (Exception e) {
						Insider.Instance.putException(e); // Hata kaydet
					}
				}
			});
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	// InApp görünümünü kaldıran metot
	public void hide(CompletionListener completionListener) {
		// Order matters here: clearing drawn makes onClick ignore taps and lets onAnimationEnd
		// destroy, trackSeen records the current dismissType, and the listener is stored before
		// the animation that leads to it.
		try {
			drawn = false; // Çizim durumunu sıfırlıyoruz.
			trackSeen();
			listener = completionListener; // Tamamlanma dinleyicisini ayarlıyoruz.
			int animationResId = inappType == 1 && type == 2 ?
					AnimationIds.ins_anim_xcv_slidedown : AnimationIds.ins_anim_xcv_fadeout; // Animasyon kaynağı
			// Görünürlüğü kaldırmak için animasyonu başlatıyoruz.
			animateVisibility(animationResId, View.INVISIBLE);
			// Every hide disables RuntimeState and resets its error and request counters.
			RuntimeState.enabled = false;
			RuntimeState.errorCount = 0;
			RuntimeState.requestCount = 0;
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * Width is a percent of the decor width, and height a percent of the decor height minus the
	 * status and navigation bars. Example: 1080 by 2400 with bars of 72 and 126 at 80% by 45%
	 * gives {864, 990, 1080, 2400}.
	 */
	public final int[] calculateSize(float widthPercent, float heightPercent) {
		try {
			int screenWidth = superView.getWidth(); // Ekran genişliği
			int screenHeight = superView.getHeight(); // Ekran yüksekliği
			int statusBarHeight = SdkUtils.getStatusBarHeight(superView); // Durum çubuğu yüksekliği
			int navigationBarHeight = SdkUtils.measureNavigationBarHeight(superView); // Navigasyon çubuğu yüksekliği

			int width = (int) (screenWidth * widthPercent / 100); // Genişlik hesaplama
			int height = (int) ((screenHeight - (statusBarHeight + navigationBarHeight)) * heightPercent / 100); // Yükseklik hesaplama

			// Hesaplanan yükseklik ve genişlik ekran sınırlarını aşıyorsa sınırları düzelt
			if (height > screenHeight) height = screenHeight;
			// The caps only matter for percents above 100; on failure the catch returns all zeros.
			if (width > screenWidth) width = screenWidth;

			// Ekran hesaplamalarını logla
			InsiderLogger.logInfo("web_view", "Webview screen calculations.", "{" +
							"'screen_width': " + screenWidth + "," +
							"'screen_height': " + screenHeight + "," +
							"'web_view_width': " + width + "," +
							"'web_view_height': " + height + "," +
							"'status_bar_height': " + statusBarHeight + "," +
							"'navigation_bar_height': " + navigationBarHeight +
							"}",
					"StaticUtils-getNavigationBarHeight");

			return new int[]{width, height, screenWidth, screenHeight}; // Hesaplanan boyutları döndür
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
			return new int[]{0, 0, 0, 0}; // Hata durumunda varsayılan değer döndür
		}
	}

	// OnAnimationEnd metodu animasyon bittiğinde çağrılıyor.
	@Override
	public void onAnimationEnd(Animation animation) {
		// Fires after both the show and the hide animations, but only the hide path (drawn false)
		// destroys and calls the listener.
		try {
			if (!drawn) {
				destroy();

				// Yok etme işlemi tamamlandıktan sonra dinleyiciyi çağır
				if (listener != null) {
					listener.onDone();
				}
			}
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	// Kapat düğmesine tıklandığında çağrılıyor.
	@Override
	public void onClick(View v) {
		// Close button: ignored until onDrawn sets drawn. It sets dismiss type 5 unless
		// keepOnClick is true, then asks Insider.Instance to remove the in-app.
		try {
			if (drawn) {
				if (!keepOnClick) {
					dismissType = 5;
				}
				Insider.Instance.removeInapp(activity);
			}
		} catch (Exception e) {
			Insider.Instance.putException(e); // Hata kaydet
		}
	}

	/**
	 * value is the first argument that sendToWebView passes to sdkCallbackMethod.
	 */
	public enum ActionType2 {
		Product(0),
		DeviceAttributes(1),
		KeyboardListener(2);

		public final int value;

		ActionType2(int value) {
			this.value = value;
		}
	}

	/**
	 * Campaign settings read by InappWebView. json feeds MessageConfig, the ids tag every log and
	 * event, triggerEvent drives shouldSkip and webView is checked by getInputData; priority,
	 * displayLimit, frequency, delaySeconds, label and conditions are not read in this class.
	 */
	public static class InappConfig {
		public JSONObject json;
		public int animDuration = 400;
		public int timeoutSeconds = 0;
		public int variantId = 0;
		public int priority = 0;
		public int inappId = 0;
		public int displayLimit = -1;
		public int frequency = 0;
		public int delaySeconds = 0;
		public String triggerEvent;
		public String label;
		public JSONArray conditions;

		public InappWebView webView;
	}


}
