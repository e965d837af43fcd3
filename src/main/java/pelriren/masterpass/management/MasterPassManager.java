/*
 * Holds the objects the task classes share: the per-instance service client, encryptor, text
 * helper, context and merchant id, and static state visible to every instance and task.
 */
package pelriren.masterpass.management;

import android.content.Context;

import app.cards.RequestMarker;

public class MasterPassManager {
    public static RequestMarker service;
    /**
     * Written by PurchaseTask and the validation tasks; the validation tasks read its token, so
     * one of those writes must happen before a validation runs.
     */
    public static ServiceResponse lastResponse;
    public static boolean verified = false;
    public Context context;
    public ServiceClient client;
    public EncryptionHelper encryptor;
    public MasterPassTextHelper textHelper;
    public String merchantId;

    public MasterPassManager(Context context, String merchantId) {
        this.context = context;
        client = new ServiceClient(context);
        encryptor = new EncryptionHelper();
        textHelper = new MasterPassTextHelper();
        this.merchantId = merchantId;
    }

    /**
     * Sets the static flag and returns the same value it was given.
     */
    public static boolean setVerified(boolean verified) {
        MasterPassManager.verified = verified;
        return verified;
    }
}
