/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.elsavia.sdk;

public final class SdkHolder {

}
