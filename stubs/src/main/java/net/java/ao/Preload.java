// Stand-in for Active Objects' @Preload; the in-memory store always holds every column.
package net.java.ao;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Preload {
}
