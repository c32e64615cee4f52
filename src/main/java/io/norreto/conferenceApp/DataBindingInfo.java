/*
 * Declares an empty public class that has no members of its own.
 */
package io.norreto.conferenceApp;

public class DataBindingInfo {
}
