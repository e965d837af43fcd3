package pelriren.masterpass.management;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: plain type the app uses.
 */
public class CardReaderManager {
}
