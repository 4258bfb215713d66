/*
 * Declares an empty model class with no fields or methods.
 */
package com.quameto.automation.core.model;

public class HttpTransaction {

}
