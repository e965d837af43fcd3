/*
 * Copies view ids from the app's generated R class into static int constants. The class holds
 * nothing else and cannot be instantiated.
 */
package app.inapp;

import com.quameren.quarotia.R;

/**
 * View ids that the in-app and notification views are looked up and tagged by.
 */
public final class IdRes {

    /**
     * Each value is a generated resource id. A lookup by one finds a view only if the inflated
     * layout declares a view with that id name.
     */
    public static final int action = R.id.action;
    public static final int action_helper = R.id.action_helper;
    public static final int bodyTv = R.id.bodyTv;
    public static final int bottomContentSv = R.id.bottomContentSv;
    public static final int buttonContainer = R.id.buttonContainer;
    /**
     * These three ids sit among view ids but can also serve as keys for View.setTag(int, Object),
     * which accepts only resource ids as keys.
     */
    public static final int button_attribute = R.id.button_attribute;
    public static final int button_event = R.id.button_event;
    public static final int button_position = R.id.button_position;
    public static final int closeBt = R.id.closeBt;
    public static final int closeView = R.id.closeView;
    public static final int gifIv = R.id.gifIv;
    public static final int headerTv = R.id.headerTv;
    public static final int htmlView = R.id.htmlView;
    public static final int insiderLayout = R.id.insiderLayout;
    public static final int insider_lead_content = R.id.insider_lead_content;
    public static final int isTermsOkCb = R.id.isTermsOkCb;
    public static final int notDescTv = R.id.notDescTv;
    public static final int notTitleTv = R.id.notTitleTv;
    public static final int notify_icon = R.id.notify_icon;
    public static final int parentOfInapp = R.id.parentOfInapp;
    public static final int playGifBt = R.id.playGifBt;
    public static final int termsView = R.id.termsView;

    /**
     * The private constructor leaves the class as a pure holder of constants.
     */
    private IdRes() {}
}
