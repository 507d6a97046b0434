/*
 * Stand-in for WebLogic's LongRunning work annotation (WebLogic classes can't be had); it only marks a type.
 */
package weblogic.connector.extensions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LongRunning {
}
