package pelriren.masterpass.cardIO;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: told the card holder and expiry read by the camera.
 */
public interface MasterPassCardIOListener {
    void onSuccess(String cardholder, String expireDate);
}
