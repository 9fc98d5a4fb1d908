package br.com.as2.recadosamor;

/**
 * Subscription module: the other modules name it only as a field type.
 */
public class assinatura {
}
