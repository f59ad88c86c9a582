/*
 * Stand-in for Realm (io.realm), written from the app's callers: marks the primary key field of a
 * RealmObject, as db/sesion/SesionDB and db/band/BandDB use it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
