/*
 * Runtime-retained javax.inject scope marker for bindings cached by a component that carries it.
 */
package care.liip.parents.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface AccountScope {
}
