/*
 * Wraps the injected EmailValidationResponseMapper, which UtilityDataStoreFactory passes on to
 * UtilityRepository.
 */
package app.utility.datastore;

import api.response.mappers.EmailValidationResponseMapper;

import javax.inject.Inject;

public class ApiUtilityService {

    public EmailValidationResponseMapper apiService;

    @Inject
    public ApiUtilityService(EmailValidationResponseMapper apiService) {
        this.apiService = apiService;
    }

}
