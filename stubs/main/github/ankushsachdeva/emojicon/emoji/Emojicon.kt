/*
 * Stand-in for the emojicon library's emoji (stubs/, see README): the text of one emoji.
 */
package github.ankushsachdeva.emojicon.emoji

class Emojicon(val emoji: String)
