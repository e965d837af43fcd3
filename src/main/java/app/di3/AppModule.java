package app.di3;

import app.ui.dialog.DialogModule;

import dagger.Module;

/**
 * Module that includes the dialog module.
 */

@Module(includes = DialogModule.class)
public class AppModule {

}
