/*
 * A package-private pair for each level: a payload encoder of type d.e and a holder of the level's
 * values of type a.a.
 */
package com.startapp.android.publish.b.a.g;

/**
 * The parts that one level maps to.
 */
abstract class b {

	abstract com.startapp.android.publish.b.a.d.e a();

	abstract com.startapp.android.publish.b.a.a.a b();
}
