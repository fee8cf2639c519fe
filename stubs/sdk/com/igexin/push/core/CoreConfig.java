// Stands in for Getui push's internal CoreConfig: values the SDK's tasks save.
package com.igexin.push.core;

public class CoreConfig {
    public static String code;
    public static long numericValue;
}
