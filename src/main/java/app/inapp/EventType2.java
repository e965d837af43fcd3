/*
 * Names the kinds of event log line as plain constants with no fields or values, so each
 * constant's name is all it carries.
 */
package app.inapp;

/**
 * The kinds of log lines written through PushUtils.logEvent.
 */
public enum EventType2 {
    /**
     * The constants are in alphabetical order and enum ordinals follow declaration order, so
     * inserting one here shifts the ordinal of every constant after it.
     */
    addGeofencesToClient,
    assurance,
    buildGeofences,
    exception,
    geofencesRemoved,
    getMessageCenterDataResponse,
    getPushToken,
    getSmartRecommendationRequestURL,
    identityRequestEncrypted,
    inappClickLog,
    initializeGeofence,
    insiderAmplificationServiceCancel,
    insiderAmplificationServiceFail,
    insiderAmplificationServiceFrequencyDiff,
    insiderAmplificationServiceStart,
    insiderAmplificationServiceStatus,
    insiderIdentifierRequestJSON,
    insiderLogService,
    insiderLogServicePutLog,
    isNameValid,
    isNameValidEmpty,
    logSystemRequestEncrypted,
    logout,
    messageCenterRequestEncrypted,
    noActiveServiceProvider,
    openLogRequestReceived,
    processTemplateStoreURL,
    pushReceived,
    requestEncrypted,
    sessionStopRequestEncrypted,
    setCustomAttribute,
    setUserAttribute,
    setUserIdentifier,
    testInAppReceived,
    visitHomepage,
    visitListingPage,
    warningMessageForEventValue
}
