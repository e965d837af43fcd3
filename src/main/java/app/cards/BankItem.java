/*
 * Field-less type used as the Gson target for each bank list entry.
 */
package app.cards;

public class BankItem {
}
