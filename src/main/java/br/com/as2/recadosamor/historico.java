package br.com.as2.recadosamor;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Module with no routines of its own, only references to the other modules. getObject always
 * throws because it is a code module.
 */
public class historico {
    private static historico mostCurrent = new historico();
    public Common __c = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public receiverjobs receiverJobsModule = null;
    public starter starterModule = null;
    public sizetofit sizeToFitModule = null;
    public scalexy scaleXyModule = null;
    public funcoes funcoesModule = null;
    public msgerro msgErroModule = null;
    public firebasemessaging firebaseMessagingModule = null;
    public alarme alarmeModule = null;
    public assinatura assinaturaModule = null;
    public dbutils dbUtilsModule = null;
    public httputils2service httpUtils2ServiceModule = null;
    public xuiviewsutils xuiViewsUtilsModule = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * This module has no process globals to set up.
     */
    public static String _process_globals() throws Exception {
        return "";
    }
}
