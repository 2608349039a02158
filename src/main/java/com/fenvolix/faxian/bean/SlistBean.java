/*
 * Empty placeholder type with no fields or methods.
 */
package com.fenvolix.faxian.bean;

public class SlistBean {}
