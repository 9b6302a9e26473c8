/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velvenor.app;

class MyApp_ComponentTreeDeps {}
