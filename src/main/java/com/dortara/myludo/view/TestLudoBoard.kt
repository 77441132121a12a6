/*
 * Hosts a manual test screen: a LudoBoard built on the library Ludo class is attached to the
 * testBase layout. A button reads three number fields and passes them to board.move.
 */
package com.dortara.myludo.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.dortara.myludo.R
import net.beingup.ludobase.Connection.Ludo

class TestLudoBoard : AppCompatActivity() {

    /**
     * Fixes both float arguments at 0 and the last flag at false; onCreate builds it with 3 pieces
     * and 4 named players.
     */
    inner class LudoBoard(con: Context, pieceNum: Int, playersNum: Int, playersName: Array<String>):
            Ludo(con,0f, 0f, pieceNum, playersNum, playersName, false) {
        override fun endMove() {
            // Calls setTouchActive again after each move, the same call onCreate makes once the
            // board is placed.
            setTouchActive()
        }
        /**
         * Left empty, so selecting a piece triggers nothing on this screen.
         */
        override fun selectedPiece(player: Int, piece: Int) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_ludo_board)
        val playersName = arrayOf("red", "green", "yellow", "blue")
        val board = LudoBoard(this, 3, 4, playersName)
        val frame = findViewById<RelativeLayout>(R.id.testBase)
        board.setLudoBoardAt(frame)
        board.setTouchActive()
        val button=findViewById<Button>(R.id.moveAction)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val moveNum = findViewById<EditText>(R.id.moveNum)
                val moveStr = moveNum.text.toString().trim()
                // An empty field becomes 0; text that Integer.parseInt cannot read throws
                // NumberFormatException inside the click handler.
                var move = if (moveStr.isEmpty()) 0 else Integer.parseInt(moveStr)
                val startNum = findViewById<EditText>(R.id.startNum)
                val startStr = startNum.text.toString().trim()
                var start = if (startStr.isEmpty()) 0 else Integer.parseInt(startStr)
                val originNum = findViewById<EditText>(R.id.origin)
                val originStr = originNum.text.toString().trim()
                var origin = if (originStr.isEmpty()) 0 else Integer.parseInt(originStr)
                // The first argument is always 3 and the two flags are fixed at false and true;
                // only origin, start and move come from the fields.
                board.move(3,origin,start,move,false,true)
            }
        })
    }
}
