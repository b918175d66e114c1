package com.e.MahaLaxmiMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

// A screen that the jobs only open; its content is not part of this app's code.
public final class MainGames extends AppCompatActivity {
}
