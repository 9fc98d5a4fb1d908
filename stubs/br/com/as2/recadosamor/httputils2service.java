/* Stand-in for the B4A HttpUtils2 library module: the app names it only as a field type. */
package br.com.as2.recadosamor;

public class httputils2service {
}
