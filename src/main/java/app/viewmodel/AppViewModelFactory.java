/*
 * Application-wide base factory that only passes the application to AndroidViewModelFactory;
 * subclasses such as the ticket factory override create.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModel factory of the application
 */
public class AppViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    public AppViewModelFactory(@NonNull Application application) {
        super(application);
    }
}
