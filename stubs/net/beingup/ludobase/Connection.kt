// Stand-in for the Ludo board library net.beingup.ludobase: a plain drawn board that plays real Ludo moves (no art, no sound, no global state).
package net.beingup.ludobase

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

object Connection {

    /**
     * A board of four seats with four pieces each. A piece's steps: 0 in the yard, 1 on its seat's
     * start square, up to 51 around the 52-square track, 52 to 56 up its home column, 57 home.
     * Seat s starts on track square 13 * s. The board is turned so that playerOrigin sits at the
     * bottom; only playerOrigin's hinted pieces answer touch. The `sound` flag is accepted; nothing plays.
     */
    open class Ludo(
        context: Context,
        x: Float,
        y: Float,
        playerOrigin: Int,
        totalPlayers: Int,
        private val playersName: Array<String>,
        sound: Boolean
    ) {
        var playerOrigin: Int = playerOrigin
            set(value) {
                field = value
                board.requestLayout()
                board.invalidate()
            }

        private val seats = when (totalPlayers) {
            2 -> listOf(0, 2)
            3 -> listOf(0, 1, 2)
            else -> listOf(0, 1, 2, 3)
        }
        private val steps = Array(4) { IntArray(4) }
        private val shown = Array(4) { IntArray(4) }
        private var turn = -1
        private var hintPlayer = -1
        private var hint = emptyList<Int>()
        private var touchActive = false
        private val handler = Handler(Looper.getMainLooper())
        private val board = BoardView(context)

        init {
            board.translationX = x
            board.translationY = y
        }

        open fun selectedPiece(piece: Int, steps: Int) {}
        open fun startMove(piece: Int) {}
        open fun endMove() {}
        open fun moveDetails(piece: Int, capture: Boolean, home: Boolean, safe: Boolean, prev: Int, cur: Int, position: Int) {}
        open fun singlePieceUp(player: Int, upPieces: ArrayList<Int>) {}
        open fun allPieceUp(player: Int, upPieces: ArrayList<Int>) {}

        fun setLudoBoardAt(viewGroup: ViewGroup?) {
            (board.parent as? ViewGroup)?.removeView(board)
            viewGroup?.addView(board, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        fun setTouchActive(active: Boolean = true) {
            touchActive = active
        }

        /** Marks whose turn it is; the stand-in draws a steady frame, not [blinks] blinks. */
        fun highlight(player: Int, blinks: Int) {
            turn = player
            board.refresh()
        }

        fun stopHighlight() {
            turn = -1
            hint = emptyList()
            board.refresh()
        }

        /** Marks the pieces of [player] that [roll] can move (touchable if the player is playerOrigin) and counts them. */
        fun moveHint(player: Int, roll: Int, blinks: Int): Int {
            hintPlayer = player
            hint = movablePieces(player, roll)
            board.refresh()
            return hint.size
        }

        fun countMovePossiblePiece(player: Int, roll: Int): Int = movablePieces(player, roll).size

        fun movablePieces(player: Int, roll: Int): List<Int> = (0..3).filter { canMove(steps[player][it], roll) }

        fun stepsOf(player: Int, piece: Int): Int = steps[player][piece]

        fun getLocalOriginOf(origin: Int): Int = (origin - playerOrigin + 4) % 4

        /**
         * Moves [piece] of seat [origin] [roll] steps from [from] (a 6 takes a yard piece to the
         * start square), then reports it step by step on the main looper. An impossible move (out
         * of the yard without a 6, past home) does nothing. [flag] and [fromRemote] are accepted
         * and change nothing here.
         */
        fun move(origin: Int, piece: Int, from: Int, roll: Int, flag: Boolean = false, fromRemote: Boolean = false) {
            if (!canMove(from, roll)) return
            val to = if (from == 0) 1 else from + roll
            hint = emptyList()
            steps[origin][piece] = to
            shown[origin][piece] = from
            val square = if (to <= 51) trackSquare(origin, to) else -1
            val safe = square == -1 || square % 13 == 0 || square % 13 == 8
            val captured = ArrayList<Pair<Int, Int>>()
            if (!safe) {
                for (o in seats) for (p in 0..3) {
                    if (o != origin && steps[o][p] in 1..51 && trackSquare(o, steps[o][p]) == square) {
                        steps[o][p] = 0
                        captured.add(o to p)
                    }
                }
            }
            startMove(piece)
            val path = if (from == 0) 1 else roll
            for (i in 1..path) {
                handler.postDelayed({
                    shown[origin][piece] = if (from == 0) 1 else from + i
                    board.refresh()
                    if (i == path) {
                        for ((o, p) in captured) shown[o][p] = 0
                        board.refresh()
                        moveDetails(piece, captured.isNotEmpty(), to == 57, safe, from, to, square)
                        if (to == 57) {
                            val up = ArrayList((0..3).filter { steps[origin][it] == 57 })
                            if (up.size == 4) allPieceUp(origin, up) else singlePieceUp(origin, up)
                        }
                        endMove()
                    }
                }, STEP_MS * i)
            }
        }

        private fun canMove(from: Int, roll: Int) =
            if (from == 0) roll == 6 else from in 1..56 && roll in 1..6 && from + roll <= 57

        private fun trackSquare(origin: Int, steps: Int) = (13 * origin + steps - 1) % 52

        /** The grid cell (column, row of 15) where a piece with these steps is drawn. */
        private fun cellOf(seat: Int, piece: Int, steps: Int): Pair<Int, Int> {
            val local = getLocalOriginOf(seat)
            return when {
                steps <= 0 -> turned(YARD[piece], local)
                steps <= 51 -> trackSquare(seat, steps).let { turned(QUARTER[it % 13], getLocalOriginOf(it / 13)) }
                steps <= 56 -> turned(HOME_COLUMN[steps - 52], local)
                else -> turned(7 to 8, local)
            }
        }

        /** The board: a 15 by 15 grid drawn in onDraw, with one round view a piece. */
        private inner class BoardView(context: Context) : ViewGroup(context) {
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            private val pieces = seats.flatMap { seat -> (0..3).map { Triple(seat, it, pieceView(seat, it)) } }

            init {
                setWillNotDraw(false)
                setBackgroundColor(Color.rgb(236, 236, 236))
                pieces.forEach { addView(it.third) }
                refresh()
            }

            private fun pieceView(seat: Int, piece: Int) = View(context).apply {
                contentDescription = "${playersName.getOrElse(seat) { "" }} ${piece + 1}".trim()
                setOnClickListener {
                    if (touchActive && seat == playerOrigin && hintPlayer == seat && piece in hint) {
                        selectedPiece(piece, steps[seat][piece])
                    }
                }
            }

            fun refresh() {
                for ((seat, piece, view) in pieces) {
                    val s = shown[seat][piece]
                    val hinted = hintPlayer == seat && piece in hint
                    view.background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(SEAT_COLOURS[seat])
                        setStroke(if (hinted) 6 else 2, if (hinted) Color.WHITE else Color.BLACK)
                    }
                    // Only a piece that the hint lets this player move takes a touch; the others let it through.
                    view.isClickable = hinted && seat == playerOrigin
                    ViewCompat.setStateDescription(view, when (s) { 0 -> "yard"; 57 -> "home"; else -> "step $s" })
                }
                requestLayout()
                invalidate()
            }

            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                val sizes = listOf(widthMeasureSpec, heightMeasureSpec)
                    .filter { MeasureSpec.getMode(it) != MeasureSpec.UNSPECIFIED }.map { MeasureSpec.getSize(it) }
                val size = sizes.minOrNull() ?: 0
                val piece = MeasureSpec.makeMeasureSpec(size * 4 / 75, MeasureSpec.EXACTLY)
                pieces.forEach { it.third.measure(piece, piece) }
                setMeasuredDimension(size, size)
            }

            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
                val cell = width / 15f
                val placed = HashMap<Pair<Int, Int>, Int>()
                for ((seat, piece, view) in pieces) {
                    val (c, row) = cellOf(seat, piece, shown[seat][piece])
                    val shift = placed.merge(c to row, 1, Int::plus)!! - 1
                    val left = (c * cell + cell * 0.1f + shift * cell * 0.12f).toInt()
                    val top = (row * cell + cell * 0.1f + shift * cell * 0.12f).toInt()
                    view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
                }
            }

            override fun onDraw(canvas: Canvas) {
                val cell = width / 15f
                fun fill(cells: Pair<Int, Int>, colour: Int) {
                    paint.style = Paint.Style.FILL
                    paint.color = colour
                    canvas.drawRect(cells.first * cell, cells.second * cell, (cells.first + 1) * cell, (cells.second + 1) * cell, paint)
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = 1f
                    paint.color = Color.DKGRAY
                    canvas.drawRect(cells.first * cell, cells.second * cell, (cells.first + 1) * cell, (cells.second + 1) * cell, paint)
                }
                for (seat in 0..3) {
                    val local = getLocalOriginOf(seat)
                    val light = Color.argb(90, Color.red(SEAT_COLOURS[seat]), Color.green(SEAT_COLOURS[seat]), Color.blue(SEAT_COLOURS[seat]))
                    for (c in 0..5) for (r in 9..14) fill(turned(c to r, local), if (seat == turn) SEAT_COLOURS[seat] else light)
                    QUARTER.forEachIndexed { i, cellAt ->
                        fill(turned(cellAt, local), when (i) { 0 -> SEAT_COLOURS[seat]; 8 -> Color.GRAY; else -> Color.WHITE })
                    }
                    HOME_COLUMN.forEach { fill(turned(it, local), SEAT_COLOURS[seat]) }
                }
                for (c in 6..8) for (r in 6..8) fill(c to r, Color.DKGRAY)
            }
        }

        private companion object {
            const val STEP_MS = 100L
            val SEAT_COLOURS = intArrayOf(Color.rgb(211, 47, 47), Color.rgb(56, 142, 60), Color.rgb(251, 192, 45), Color.rgb(25, 118, 210))
            /** Seat 0's quarter of the track from its start square, drawn at the bottom; the others are it turned. */
            val QUARTER = arrayOf(6 to 13, 6 to 12, 6 to 11, 6 to 10, 6 to 9, 5 to 8, 4 to 8, 3 to 8, 2 to 8, 1 to 8, 0 to 8, 0 to 7, 0 to 6)
            val HOME_COLUMN = arrayOf(7 to 13, 7 to 12, 7 to 11, 7 to 10, 7 to 9)
            val YARD = arrayOf(1 to 10, 4 to 10, 1 to 13, 4 to 13)

            /** A cell turned a quarter clockwise [times] times about the centre. */
            fun turned(cell: Pair<Int, Int>, times: Int): Pair<Int, Int> {
                var (c, r) = cell
                repeat(times) { c = (14 - r).also { r = c } }
                return c to r
            }
        }
    }
}
