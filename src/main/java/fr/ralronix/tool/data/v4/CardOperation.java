/*
 * Lists the three card operation kinds; enums serialize by constant name.
 */
package fr.ralronix.tool.data.v4;

import java.io.Serializable;

public enum CardOperation implements Serializable {

	authorization,

	payment,

	newAlias

}
