package app.inapp;

import java.util.ArrayList;

/**
 * What the inapps gathered until they were collected: click logs, entered lead data and survey
 * answers.
 */
public class InappResult {
    public ArrayList inappLogs = new ArrayList();
    public ArrayList leadLogs = new ArrayList();
    public ArrayList surveyResults = new ArrayList();
}
