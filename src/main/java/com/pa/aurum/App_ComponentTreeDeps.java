/*
 * Declares an empty public final class with no declared members or state.
 */
package com.pa.aurum;

public final class App_ComponentTreeDeps {
}
