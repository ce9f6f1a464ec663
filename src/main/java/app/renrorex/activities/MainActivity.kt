package app.renrorex.activities

import app.renrorex.home.MainActivity2

/**
 * Adds nothing; the home screen comes from MainActivity2.
 */
class MainActivity : MainActivity2()
