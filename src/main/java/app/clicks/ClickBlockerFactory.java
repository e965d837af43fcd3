/*
 * Injectable empty class; the @Inject constructor lets the injector build it.
 */
package app.clicks;

import javax.inject.Inject;

public class ClickBlockerFactory {

	@Inject
	public ClickBlockerFactory() {
	}
}
