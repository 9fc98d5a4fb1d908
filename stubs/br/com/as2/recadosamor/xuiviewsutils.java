/* Stand-in for the B4A XUIViewsUtils library module: the app names it only as a field type. */
package br.com.as2.recadosamor;

public class xuiviewsutils {
}
