/*
 * Package-private enum declaring three constants: ID, SHAKE_ID and INIT_ID.
 */
package fr.telledex.kid_onelite;

enum IDS
{
	ID,
	SHAKE_ID,
	INIT_ID
}
