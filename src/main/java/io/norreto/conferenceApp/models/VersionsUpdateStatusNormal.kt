package io.norreto.conferenceApp.models

/**
 * The settings of one update mode in VersionsUpdateStatus; no field of it is read, so Gson maps
 * none.
 */
class VersionsUpdateStatusNormal
