/*
 * Scope annotation that ties a binding to one component instance's lifetime.
 */
package dt.android.fleetman.di.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
