package care.liip.parents.data.remote.repositories

/*
 * Hook for rewriting request URLs when running tests; currently returns the URL unchanged.
 */
fun testReplace(url: String): String {
    // Empty or malformed URLs pass through as given; nothing is validated here.
    return url
}
