package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: reads and fills the
 * wallet's input fields, whose value the app itself does not read.
 */
public class MasterPassTextHelper {

    public String getText(MasterPassEditText field) {
        return field.getRawText();
    }

    public void setText(MasterPassEditText field, String text) {
        field.setText(text);
    }
}
