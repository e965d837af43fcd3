package pelriren.masterpass.attributes;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: told as a card number is typed.
 */
public interface CardNumberTextListener {
    void getFirstChar(char c);

    void getFirst6Chars(String s);

    void getFirst8Chars(String s);

    void cancelInstallment();
}
