/*
 * Lists the four directions that SlideRule uses as weight keys.
 */
package app.geometry

enum class Direction { Left, Right, Up, Down }
