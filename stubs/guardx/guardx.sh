#!/bin/sh
# Stand-in for GuardX, the panel programming program of another maker, which STAM.GuardXLauncher starts
# as "GuardX STAM <hex of the enciphered directory and key>" on a station's files in temp/. It is not that
# program: it appends how it was called (its arguments and the station files it found) to guardx.log in
# the working directory, and ends.
echo "$*" >> guardx.log
ls temp/* >> guardx.log
