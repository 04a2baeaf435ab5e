package info.fenleto.pythonexercises

/** The purchase state. The app has no billing code, so nothing in it sets this: it stays false. */
var premium = false
