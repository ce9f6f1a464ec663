// Stand-in for net.consentmanager.sdk.common.CmpError of the consentmanager Android SDK v2 (not served,
// DEPS.md §5.3): the error kind passed to OnErrorCallback.
package net.consentmanager.sdk.common

enum class CmpError { NetworkError, TimeoutError, ConsentReadWriteError, ConsentLayerError }
