/* Stand-in for the B4A ScaleXY library module: the app names it only as a field type. */
package br.com.as2.recadosamor;

public class scalexy {
}
