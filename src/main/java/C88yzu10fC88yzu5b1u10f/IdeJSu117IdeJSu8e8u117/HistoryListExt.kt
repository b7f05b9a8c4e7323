package C88yzu10fC88yzu5b1u10f.IdeJSu117IdeJSu8e8u117

/** The entries of a history list to walk, in the order the server sent them. */
fun <T> List<T>.OYfi7ĵOYfi7ۍĵ(): List<T> = this
