/*
 * Immutable record of one transaction, with every field kept as a String.
 */
package com.dortara.myludo.model

class Transaction(
    val type: String,
    val details: String,
    val date: String,
    val amount: String
){
}
