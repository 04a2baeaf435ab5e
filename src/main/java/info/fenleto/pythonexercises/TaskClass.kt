package info.fenleto.pythonexercises

/** One row of a list: its title and the name of the page that TaskActivity opens for it. */
class TaskClass(val title: String, val url: String)
