/*
 * Declares a code module with no behaviour of its own: it holds null references to the app's other
 * modules, refuses instance access through getObject, and its globals initializer does nothing but
 * return an empty string.
 */
package br.com.as2.recadosamor;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class historico {
    private static historico mostCurrent = new historico();
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public receiverjobs _receiverjobs = null;
    public starter _starter = null;
    public sizetofit _sizetofit = null;
    public scalexy _scalexy = null;
    public funcoes _funcoes = null;
    public msgerro _msgerro = null;
    public firebasemessaging _firebasemessaging = null;
    public alarme _alarme = null;
    public assinatura _assinatura = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Always throws, since this module is used only through its static members.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
