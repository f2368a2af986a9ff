package app.sync

data class Dependency(val mutex: N4.a_2, var subscriber: i3.j? = null)
