/*
 * Empty class whose @Inject constructor lets the injector create instances.
 */
package app.clicks;

import javax.inject.Inject;

public class ClickBlockerProvider {

	@Inject
	public ClickBlockerProvider() {
	}
}
